# Requests of HGHDCApi.

include "base.thrift"

namespace java com.neusoft.niox.hghdc.api.tf.req

struct AddServEvaluateReq {
  1: base.ReqHeader header
  2: string evaluateResult
  3: string evaluateCode
  4: string servId
  5: string servName
  6: string servCode
  7: string startTime
  8: string endTime
  9: string paperType
  10: string paperNumber
  11: string paperName
  12: string name
  13: string phoneNo
  14: string docCode
  15: string docName
  16: string organization
  17: string organizationCode
}

struct BackendManagementReq {
  1: base.ReqHeader header
  2: string requirement
}

struct BindCardReq {
  1: base.ReqHeader header
  2: string cardNo
}

struct CancelRegReq {
  1: base.ReqHeader header
  2: string hospId
  3: string hospName
  4: string papersId
  5: string papersNo
  6: string papersName
  7: string userName
  8: string regPassword
  9: string hisRegId
}

struct ChangePwdReq {
  1: base.ReqHeader header
  2: string authCodeId
  3: string authCode
  4: string password
  5: string userName
  6: string paperNo
  7: string paperType
  8: string paperName
  9: string phoneNo
}

struct CheckAuthCodeReq {
  1: base.ReqHeader header
  2: string authCode
  3: string authCodeId
}

struct CheckSignUpStatusReq {
  1: base.ReqHeader header
  2: string type
  3: string userName
  4: string paperType
  5: string paperName
  6: string paperNo
}

struct FeedbackReq {
  1: base.ReqHeader header
  2: string content
}

struct GetAccountInfoReq {
  1: base.ReqHeader header
}

struct GetBalanceReq {
  1: base.ReqHeader header
  2: string carNo
  3: string idenNo
}

struct GetDeptReq {
  1: base.ReqHeader header
  2: string hospId
}

struct GetEvaluateReq {
  1: base.ReqHeader header
  2: string servId
}

struct GetFraternityCodeReq {
  1: base.ReqHeader header
  2: string serialNo
  3: string sendMessgAgain
  4: string picCode
  5: string idenNo
  6: string targetName
  7: string targetIdenNo
}

struct GetFraternityInfoReq {
  1: base.ReqHeader header
  2: string idenNo
}

struct GetFraternityRecordsReq {
  1: base.ReqHeader header
  2: base.Page pager
  3: string idenNo
  4: string startDate
  5: string endDate
}

struct GetGpsReq {
  1: base.ReqHeader header
  2: string pageindex
  3: string organizationCode
  4: string docCode
}

struct GetHIRecordsReq {
  1: base.ReqHeader header
  2: base.Page pager
  3: string idenNo
  4: string yearStart
  5: string yearEnd
}

struct GetHospReq {
  1: base.ReqHeader header
  2: string hospName
  3: string hospTypeCode
  4: string districtCode
}

struct GetHotDocsReq {
  1: base.ReqHeader header
  2: string year
}

struct GetInfomationsReq {
  1: base.ReqHeader header
}

struct GetMedInfosReq {
  1: base.ReqHeader header
  2: string pageindex
}

struct GetOpenAccountReq {
  1: base.ReqHeader header
  2: string channel
  3: string idCard
  4: string name
  5: string phone
  6: string userId
  7: string token
}

struct GetOrganizationsReq {
  1: base.ReqHeader header
}

struct GetPensionInfoReq {
  1: base.ReqHeader header
  2: string agedType
  3: string agedName
  4: string agedArea
  5: string agedNature
  6: string scBeds
}

struct GetReportDetailReq {
  1: base.ReqHeader header
  2: string name
  3: string paperType
  4: string paperNumber
  5: string reportId
  6: string reportType
  7: string lisOrPacs
  8: string organizationCode
}

struct GetSignUpProtocolReq {
  1: base.ReqHeader header
}

struct GetUserInfoReq {
  1: base.ReqHeader header
  2: string userId
}

struct GetVerifyPicReq {
  1: base.ReqHeader header
}

struct LoginReq {
  1: base.ReqHeader header
  2: string username
  3: string password
}

struct MyDocReq {
  1: base.ReqHeader header
  2: string paperType
  3: string paperName
  4: string paperNumber
}

struct PullMsgsReq {
  1: base.ReqHeader header
}

struct RegPointReq {
  1: base.ReqHeader header
  2: string hospId
  3: string hospName
  4: string deptName
  5: string deptId
  6: string doctorName
  7: string doctorId
  8: string regId
  9: string regNo
  10: string pointId
  11: string medDate
  12: string medTime
  13: string scheduleTime
  14: string regTypeId
  15: string regTypeName
  16: string regFee
  17: string userName
  18: string papersId
  19: string papersName
  20: string papersNo
  21: string phoneNo
}

struct RegPointsReq {
  1: base.ReqHeader header
  2: string hospId
  3: string deptId
  4: string doctorId
  5: i32 isGetDoc
  6: string deptTypeCode
  7: string deptTypeName
}

struct RegTargetsReq {
  1: base.ReqHeader header
  2: string hospId
  3: string deptId
  4: string startDate
  5: string endDate
}

struct ReportListsReq {
  1: base.ReqHeader header
  2: string name
  3: string paperType
  4: string paperNumber
  5: string reportType
  6: i32 flag
}

struct ReqAuthCodeReq {
  1: base.ReqHeader header
  2: string authCodeType
  3: string phoneNo
  4: string paperNo
  5: string paperTypeName
  6: string paperType
  7: string userName
  8: string password
}

struct SearchReq {
  1: base.ReqHeader header
  2: string condition
}

struct ServRecordReq {
  1: base.ReqHeader header
  2: string paperType
  3: string paperName
  4: string paperNumber
  5: string docCode
  6: string docName
  7: string serId
  8: string organizationCode
  9: string organization
}

struct SignUpReq {
  1: base.ReqHeader header
  2: string userName
  3: string pwd
  4: string phoneNo
  5: string authCode
  6: string authCodeId
}

struct TransferFraternityReq {
  1: base.ReqHeader header
  2: string serialNo
  3: string idenNo
  4: string targetName
  5: string targetIdenNo
  6: string amount
  7: string verifyCode
  8: string relation
}

struct UnBindCardReq {
  1: base.ReqHeader header
}

struct UpdateUserReq {
  1: base.ReqHeader header
  2: string userId
  3: string medCardCode
  4: string medCardName
  5: string medCardNo
  6: string paperNo
  7: string paperName
  8: string paperType
  9: string name
  10: string phoneNo
  11: string pwd
  12: string oldPwd
  13: string authCodeId
  14: string authCode
}

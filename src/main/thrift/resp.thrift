# Responses of HGHDCApi and their items.

include "base.thrift"

namespace java com.neusoft.niox.hghdc.api.tf.resp

struct AppVersionDto {
  1: string is_update
  2: string url
  3: string validity
  4: string updated
}

struct AssistCheck {
  1: string item
  2: string result
  3: string status
}

struct BannerDto {
  1: string imageUrl
  2: string link
  3: string title
}

struct BuildChecks {
  1: list<AssistCheck> buildChecks
  2: string title
}

struct CheckReport {
  1: list<ReportDetail> reportDetails
  2: string title
}

struct DeptInfo {
  1: string deptId
  2: string deptName
}

struct Digest {
  1: string title
  2: string content
}

struct DoctorInfo {
  1: string organizationCode
  2: string deptCode
  3: string doctorId
  4: string doctorName
  5: string deptName
  6: string organization
  7: string headerUrl
  8: string intro
  9: string levelName
}

struct FraternityRecord {
  1: string date
  2: string direction
  3: string name
  4: string idenNo
  5: string relation
  6: string amount
}

struct GpDto {
  1: string docName
  2: string docLevelName
  3: string organization
  4: string remark
  5: string pic
  6: string intro
}

struct HIRecord {
  1: string date
  2: string type
  3: string medOrg
  4: string totalFee
  5: string totalCash
  6: string totalClaim
}

struct HospInfo {
  1: string hospId
  2: string hospName
  3: string hospTypeName
  4: string hospImgUrl
  5: string hospLevel
}

struct HotDocsDto {
  1: string docName
  2: string organization
  3: string introduction
  4: string pic
  5: string docCode
}

struct InfomationDto {
  1: string link
  2: string title
  3: string body
  4: string imageUrl
}

struct InhospCostDetail {
  1: string item
  2: string standard
  3: string unitPrice
  4: string num
  5: string money
}

struct MedInfoDto {
  1: string medDate
  2: string fee
  3: string doctorName
  4: string patientName
  5: string hospId
  6: string hospName
  7: string deptName
  8: string regId
  10: string evalStatus
  11: string regStatus
  12: string regPassword
  13: string paperNumber
  14: string hisRegId
  15: string medTime
  16: string papersId
  17: string papersName
  18: string evaluate
  19: string phoneNo
  20: string deptId
  21: string doctorId
}

struct MyDocDto {
  1: string headerUrl
  2: string docName
  3: string organization
  4: string remark
  5: string intro
  6: string signType
  7: string signAnnual
  8: string startTime
  9: string endTime
  10: string signStatus
  11: string docCode
  12: string serId
  13: string organizationCode
}

struct NoticeDto {
  1: string title
  2: string url
}

struct OrganizationDto {
  1: string organization
  2: list<OrganizationDto> organizationDtos
  3: string organizationCode
}

struct PensionInfoDto {
  1: string agedTel
  2: string agedSize
  3: string agedType
  4: string agedBeds
  5: string agedAddress
  6: string agedNature
  7: string agedid
  8: string agedArea
  9: string agedName
}

struct RegPointDto {
  1: string pointId
  2: string scheduleDate
  3: string scheduleTime
  4: string regId
  5: string regTime
  6: string regFee
  7: string regStatus
  8: string regLevelCode
  9: string regLevelName
  10: string hospId
  11: string hospName
  12: string deptId
  13: string deptName
  14: string doctorId
  15: string doctorName
  16: string regNo
}

struct RegTargetDto {
  1: string targetId
  2: string hospName
  3: string deptName
  4: string name
  5: string levelName
  6: string desc
  7: string headerUrl
  8: string targetType
  9: string remark
  10: string isFullReg
  11: string deptTypeCode
  12: string deptTypeName
}

struct ReportDetail {
  1: string examItem
  2: string result
  3: string range
  4: string unit
}

struct ReportListDetailsDto {
  1: string docTitle
  2: string organization
  3: string reportTime
  4: string reportId
  5: string reportType
  6: string organizationCode
  7: string lisOrPacs
}

struct ReportListDto {
  1: string organization
  2: list<ReportTypeItemDto> reportTypeItemDtos
}

struct ReportTypeItemDto {
  1: string reportType
  2: list<ReportListDetailsDto> reportListDetailsDtos
}

struct ServRecordDto {
  1: string servName
  2: string servCode
  3: string startTime
  4: string endTime
  5: string docName
  6: string organization
  7: string servDesc
}

struct AddServEvaluateResp {
  1: base.RespHeader header
  2: string evalResultCode
}

struct BackendManagementResp {
  1: base.RespHeader header
  2: list<BannerDto> bannerDtos
  3: list<InfomationDto> infomationDtos
  4: AppVersionDto appVersionDto
  5: NoticeDto noticeDto
}

struct BindCardResp {
  1: base.RespHeader header
  2: i32 code
  3: string msg
}

struct CancelRegResp {
  1: base.RespHeader header
}

struct ChangePwdResp {
  1: base.RespHeader header
}

struct CheckAuthCodeResp {
  1: base.RespHeader header
  2: string code
  3: string name
}

struct CheckSignUpStatusResp {
  1: base.RespHeader header
  2: string signUpStatusCode
}

struct FeedbackResp {
  1: base.RespHeader header
}

struct GetAccountInfoResp {
  1: base.RespHeader header
}

struct GetBalanceResp {
  1: base.RespHeader header
  2: i32 smkStatus
  3: string balance
  4: i32 type
  5: i32 hiStatus
  6: string currentBalance
  7: string currentPaid
  8: string historyBalance
  9: string hisotryPaid
  10: string amount
}

struct GetDeptResp {
  1: base.RespHeader header
  2: list<DeptInfo> deptInfos
}

struct GetEvaluateResp {
  1: base.RespHeader header
  2: string evaluateCode
}

struct GetFraternityCodeResp {
  1: base.RespHeader header
  2: i32 result
}

struct GetFraternityInfoResp {
  1: base.RespHeader header
  2: string serialNo
  3: string name
  4: string idenNo
  5: string balance
  6: string phoneNo
}

struct GetFraternityRecordsResp {
  1: base.RespHeader header
  2: list<FraternityRecord> records
}

struct GetGpsResp {
  1: base.RespHeader header
  2: list<GpDto> gpDtos
  3: i32 totalNum
}

struct GetHIRecordsResp {
  1: base.RespHeader header
  2: string name
  3: string idenNo
  4: string gender
  5: string isRetired
  6: string medType
  7: string idenType
  8: list<HIRecord> records
}

struct GetHospResp {
  1: base.RespHeader header
  2: list<HospInfo> hosps
}

struct GetHotDocsResp {
  1: base.RespHeader header
  2: list<HotDocsDto> hotDocsDtos
}

struct GetInfomationsResp {
  1: base.RespHeader header
}

struct GetMedInfosResp {
  1: base.RespHeader header
  2: list<MedInfoDto> medInfos
  3: i32 totalNum
}

struct GetOpenAccountResp {
  1: base.RespHeader header
  2: string errorCode
  3: string jumpurl
  4: string value
}

struct GetOrganizationsResp {
  1: base.RespHeader header
  2: list<OrganizationDto> organizationDtos
}

struct GetPensionInfoResp {
  1: base.RespHeader header
  2: list<PensionInfoDto> pensionInfoDtos
}

struct GetReportDetailResp {
  1: base.RespHeader header
  2: string name
  3: string gender
  4: string age
  5: string testResult
  6: string treadDesc
  7: string outHospCase
  8: string outHospSymptom
  9: string outHospWill
  10: string dept
  11: string inHospDoc
  12: string superiorDoc
  13: string signatureDate
  14: string wardNo
  15: string lesionAndBed
  16: string stayInHospTime
  17: string medCardNum
  18: list<ReportDetail> reportDetailDtos
  19: string examItem
  20: string examDate
  21: string applyDept
  22: string examDept
  23: string examPart
  24: string examResult
  25: string objectView
  26: string subjectRemind
  27: string comment
  28: string reportDate
  29: string reportTitle
  30: string physician
  31: string cardNo
  32: string idea
  33: list<Digest> digestDtos
  34: list<BuildChecks> buildCheckDtos
  35: list<AssistCheck> assistCheckDtos
  36: list<CheckReport> checkReportDtos
  37: string hospName
  38: string inHospDept
  39: string costAmount
  40: list<InhospCostDetail> inhospCostDetailDtos
  41: string inventoryDate
}

struct GetSignUpProtocolResp {
  1: base.RespHeader header
  2: string url
}

struct GetUserInfoResp {
  1: base.RespHeader header
  2: string userName
  3: string phoneNo
  4: string name
  5: string paperType
  6: string paperNo
}

struct GetVerifyPicResp {
  1: base.RespHeader header
  2: binary imgData
}

struct LoginResp {
  1: base.RespHeader header
  2: string token
  3: string signingKey
  4: string userId
  5: string userName
  6: string password
  7: string name
  8: string genderCode
  9: string gender
  10: string nationCode
  11: string nation
  12: string paperType
  13: string paperName
  14: string paperNumber
  15: string medCode
  16: string medName
  17: string medNumber
  18: string medInsurCode
  19: string medInsurName
  20: string medInsurNumber
  21: string phoneNo
  22: string email
  23: string address
  24: string born
  25: string signUpTime
  26: string destroyTime
  27: string userFlag
}

struct MyDocResp {
  1: base.RespHeader header
  2: list<MyDocDto> myDocDtos
}

struct PullMsgsResp {
  1: base.RespHeader header
}

struct RegPointResp {
  1: base.RespHeader header
  2: string regPassword
  3: string hisRegId
}

struct RegPointsResp {
  1: base.RespHeader header
  2: DoctorInfo doctorInfoDto
  3: map<string, list<RegPointDto>> regPoints
}

struct RegTargetsResp {
  1: base.RespHeader header
  2: list<RegTargetDto> regTargetDtos
}

struct ReportListsResp {
  1: base.RespHeader header
  2: list<ReportListDetailsDto> otherReportsDtos
  3: list<ReportListDto> inHospReportsDtos
}

struct ReqAuthCodeResp {
  1: base.RespHeader header
  2: string authCodeId
}

struct SearchResp {
  1: base.RespHeader header
  2: list<HospInfo> hospInfos
  3: list<DoctorInfo> doctorInfos
}

struct ServRecordResp {
  1: base.RespHeader header
  2: list<ServRecordDto> serRecordDtos
}

struct SignUpResp {
  1: base.RespHeader header
  2: string userId
}

struct TransferFraternityResp {
  1: base.RespHeader header
}

struct UnBindCardResp {
  1: base.RespHeader header
  2: i32 code
  3: string msg
}

struct UpdateUserResp {
  1: base.RespHeader header
}

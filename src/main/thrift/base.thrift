# Shared headers and paging of HGHDCApi.

namespace java com.neusoft.niox.hghdc.api.tf.base

struct Device {
  1: string osName
  2: string deviceName
  3: string deviceId
}

struct ReqHeader {
  1: i32 appType
  2: string appVersion
  3: i64 timestamp
  4: string nonce
  5: string userId
  6: string token
  7: string signature
  8: Device device
}

struct RespHeader {
  1: i32 status
  2: string msg
}

struct Page {
  1: i32 pageNo
  2: i32 pageSize
}

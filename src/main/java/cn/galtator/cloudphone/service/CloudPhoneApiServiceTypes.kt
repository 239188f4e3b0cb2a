package cn.galtator.cloudphone.service

/*
 * Bodies and replies of CloudPhoneApiService endpoints that no screen calls yet (carts, renew lists,
 * notices, device location and compliance checks). They hold no fields until a caller reads one.
 */

class AddToCartModel
class AddToCartStaticReq
class AndroidLocationReq
class AndroidPlayComplianceCheckReq
class AndroidPlayComplianceCheckResp
class ApkPreinstalledBody
class AppIdConfigReq
class AppIdConfigResp
class BuyOrderReq
class BuyOrderResp
class CartList
class CartRenewItem
class CartRenewReq
class CreateAutoRenewOrderReq
class CreateAutoRenewOrderResp
class DailyLimitBody
class DynamicIpCartListResponse
class PadBasicInfo
class PadsProxyData
class PadsProxyReq
class PreInstallAppProgressReq
class RecentEquipmentReq
class RenewListItem
class RenewListReq
class RenewProxyReq
class SearchPadNewBody
class SelectNoticeData
class UpdateCartCountReq
class UpdateFastProxyReq
class UpdateStaticCartRenewReq
class UserCount

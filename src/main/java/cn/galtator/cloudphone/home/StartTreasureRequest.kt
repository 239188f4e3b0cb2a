/*
 * Fetches the event lottery: the nested block calls getEventLottery on the ApiService it receives,
 * and invoke passes that block to ServiceRequests.request, returning its BaseResponseV2 of
 * EventLotteryResponse; both suspend, so they run inside a coroutine.
 */
package cn.galtator.cloudphone.home

class StartTreasureRequest {

  class StartTreasureLotteryBlock {
    suspend operator fun invoke(it: cn.galtator.cloudphone.service.ApiService): cn.galtator.cloudphone.service.vo.BaseResponseV2<cn.galtator.cloudphone.service.vo.EventLotteryResponse> =
        (it.getEventLottery())
  }

   suspend operator fun invoke(scope: kotlinx.coroutines.CoroutineScope):
      cn.galtator.cloudphone.service.vo.BaseResponseV2<cn.galtator.cloudphone.service.vo.EventLotteryResponse> =
      (cn.galtator.cloudphone.service.ServiceRequests.request<cn.galtator.cloudphone.service.vo.EventLotteryResponse>(block = StartTreasureLotteryBlock()::invoke ))
}

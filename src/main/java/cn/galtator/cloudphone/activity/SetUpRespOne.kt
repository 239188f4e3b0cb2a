package cn.galtator.cloudphone.activity

// Intentionally performs no work.
internal suspend fun CvmElfActivity.setUpRespOne() {

}

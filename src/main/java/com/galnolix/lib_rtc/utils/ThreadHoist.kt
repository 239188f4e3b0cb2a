package com.galnolix.lib_rtc.utils

import android.os.Process
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException

object ThreadHoist {

    private const val THREAD_NAME_ONE = "network_thread"

    private const val THREAD_NAME_TWO = "AudioEncoder"

    private const val THREAD_NAME_THREE = "CaptureThread"

    private const val THREAD_NAME_FOUR = "EncoderQueue -"

    private const val THREAD_NAME_FIVE = "CodecLooper"

    private const val THREAD_NAME_SIX = "MediaCodec_loop"

    private const val THREAD_NAME_SEVEN = "AudioRecordJava"

    private const val THREAD_NAME_EIGHT = "omx_enc_output"

    private val mTreadNames = listOf(
        THREAD_NAME_ONE, THREAD_NAME_TWO, THREAD_NAME_THREE,
        THREAD_NAME_FOUR, THREAD_NAME_FIVE, THREAD_NAME_SIX,
        THREAD_NAME_SEVEN, THREAD_NAME_EIGHT,
    )

    /**
     * Each line is trimmed and joined with no separator. On IOException the text read so far is
     * returned, so the result may be empty.
     */
    private fun readCommFile(filePath:String):String{
        val content=StringBuilder()
        try {
            BufferedReader(FileReader(filePath)).use { reader ->
                while (true){
                    val line=reader.readLine()?:break
                    content.append(line.trim())
                }
            }
        } catch (e:IOException){
            e.printStackTrace()
        }
        return  content.toString()
    }



   /**
    * Raises every thread of this process whose comm name exactly matches an entry in mTreadNames
    * to THREAD_PRIORITY_URGENT_AUDIO. Threads started after this runs are not touched, so call it
    * again once they exist.
    */
   fun  toHoistThread(){
       val pid=Process.myPid()
       ArmLogUtils.iTag("ThreadHoist", "toHoistThread pid: $pid")
       val taskDir=File("/proc/$pid/task/")
       when{
           !taskDir.exists() || !taskDir.isDirectory->{
               ArmLogUtils.iTag("ThreadHoist", "Task directory not found: /proc/$pid/task/")
               return
           }
       }

       val taskFiles=taskDir.listFiles()

       if (taskFiles == null || taskFiles.isEmpty()) {
           ArmLogUtils.iTag("ThreadHoist", "No tasks found in directory: /proc/$pid/task/")
           return
       }

       for (taskFile in taskFiles) {
           // 只处理目录
           if (!taskFile.isDirectory) continue

           // 获取TID
           val tid = taskFile.name.toIntOrNull() ?: continue

           // 读取线程名称
           val threadName = readCommFile("/proc/$pid/task/$tid/comm")

           // An empty or unreadable comm file yields a blank name, and that thread is skipped.
           if (threadName.isBlank()) continue

           ArmLogUtils.iTag("ThreadHoist", "Thread TID: $tid, Name: $threadName")

           // A failure for one thread is logged and the loop goes on to the next thread.
           runCatching {
               // The match is exact and case-sensitive. The kernel caps comm at 15 characters, so
               // each listed name must fit within 15 to ever match.
               if (threadName in mTreadNames){
                   Process.setThreadPriority(tid,Process.THREAD_PRIORITY_URGENT_AUDIO)
                   ArmLogUtils.iTag("ThreadHoist","up threadName: $threadName  tid: $tid")
               }
           }.onFailure {
               ArmLogUtils.eTag("ThreadHoist", "Thread error msg: ${it.message}")
           }
       }
   }
}

/*
 * Cleans up or relocates the files behind drag items, each call doing its file work on the IO
 * dispatcher.
 */
package app.scanner

import app.drag.DragItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 扫描工具类
 * */

abstract class ScanFiles {

    companion object {

        /**
         * Removes both the meta value file and the path file of each item; File.delete returns
         * false instead of throwing when a file is already gone.
         */
        suspend fun deleteFiles(displayItems:List<DragItem>) {
            withContext(Dispatchers.IO) {
                displayItems.forEach { item ->
                    // 删除还在使用的源文件
                    item.meta().value?.let {
                        File(it).delete()
                    }
                    // 删除修改中的文件
                    File(item.path()).delete()
                }
            }
        }

        /**
         * Moves each item's meta value file into scanner/modified under the name of its path file
         * and collects the target paths; items with a null value are left out, so the result can
         * be shorter than the input.
         */
        suspend fun moveFiles(displayItems:List<DragItem>, localFileDir:File): List<String> {
            return withContext(Dispatchers.IO) {
                // 目录不存在则创建
                val file = File(localFileDir, "/scanner//modified/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                // 这里经过修改的图片是放到该目录下的
                val result = arrayListOf<String>()
                displayItems.forEach { item ->
                    // 获取 文件 名称
                    val fileName = File(item.path()).name
                    // 有源文件则移动文件
                    item.meta().value?.let {
                        val originFile = File(file, fileName)
                        File(it).renameTo(originFile)
                        result.add(originFile.absolutePath)
                    }
                }
                result
            }
        }

    }

}

/*
 * Renders the source images of a list of drag items into one PDF under
 * localFileDir/scanner/modified, one page per item, then deletes those source images and returns
 * the PDF path. All blocking work runs on the IO dispatcher inside one suspend call on the
 * companion.
 */
package app.scanner

import android.graphics.BitmapFactory
import android.graphics.pdf.PdfDocument
import app.drag.DragItem
import app.export.Resolution
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 导出工具类
 * */
abstract class PdfExport {

    companion object {

        /**
         * Returns a one-element list with the absolute PDF path; items whose meta value is null
         * add no page and keep their files.
         */
        suspend fun buildPdf(
            displayItems: List<DragItem>,
            localFileDir: File,
            resolution: Resolution
        ): List<String> {
            return withContext(Dispatchers.IO) {
                // 目录不存在则创建
                val file = File(localFileDir, "/scanner//modified/")
                if (!file.exists()) {
                    file.mkdirs()
                }
                // 日期转换
                val mDateFormat = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault())
                // 生成时间及文件
                val mDateList = arrayListOf<Date>()
                displayItems.forEach {
                    // Every item's path name must begin with the yyyyMMdd_HHmmss pattern, since
                    // parse throws on a name it cannot read; the last item in list order names the
                    // PDF, so reordering items changes the name.
                    mDateFormat.parse(File(it.path()).nameWithoutExtension)?.let { date ->
                        mDateList.add(date)
                    }
                }
                // 取列表中的时间作为文件名, 没有则使用当前时间
                val newFileName = mDateList.lastOrNull()?.let { mDateFormat.format(it) }
                    ?: mDateFormat.format(Date())
                // 转换为PDF
                val pdfFile = File(file, "${newFileName}.pdf")
                val pdf = PdfDocument()
                try {
                // 转化 PDF
                displayItems.forEachIndexed { index, item ->
                    item.meta().value?.let {
                        val originBitmap = BitmapFactory.decodeFile(it)
                        val bitmap = BitmapTools.processor.scale(originBitmap, resolution)
                        // 转化 PDF
                        val pageInfo = PdfDocument.PageInfo.Builder(
                            bitmap.width, bitmap.height, index + 1
                        ).create()
                        // Each page takes the scaled bitmap's size and is numbered by list
                        // position, so skipped items leave gaps in the numbers.
                        val page = pdf.startPage(pageInfo)
                        val canvas = page.canvas
                        canvas.drawBitmap(bitmap, 0f, 0f, null)
                        pdf.finishPage(page)
                        // 释放
                        bitmap.recycle()
                        originBitmap.recycle()
                    }
                }

                // 保存
                FileOutputStream(pdfFile).use { outputStream ->
                    pdf.writeTo(outputStream)
                }
                } finally {
                    // Closing in finally frees the document even if decoding or writing throws;
                    // the exception still escapes, so the deletion below runs only after a
                    // successful write.
                    pdf.close()
                }

                // 删除源图片
                displayItems.forEach { item ->
                    item.meta().value?.let {
                        File(it).delete()
                    }
                }

                // 返回 PDF 路径
                listOf(pdfFile.absolutePath)
            }
        }


    }

}

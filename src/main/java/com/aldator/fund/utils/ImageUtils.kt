/*
 * Builds camera and gallery intents, turns their results into bitmaps, paths or files, and writes,
 * re-encodes, downsamples or displays images. Picking runs getImagePickerIntent, then
 * getChoosedImage or getChoosedImagePath on the returned Intent. Capturing runs
 * getOpenCameraIntent, then getTakePictureFile, which saves the thumbnail through save. save
 * relies on createOrExistsFile and createOrExistsDir to prepare the target and on closeIO to
 * release the stream. compressByQuality and compressBySampleSize encode to JPEG in memory and
 * decode the bytes back, so their results are new bitmaps. No state is kept, and each method works
 * only on its arguments.
 */
package com.aldator.fund.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object ImageUtils {
    /**
     * Without an output Uri extra, the camera app returns only a small thumbnail under the "data"
     * extra, which is what getTakePictureFile reads.
     */
    fun getOpenCameraIntent(): Intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

    fun getImagePickerIntent(): Intent =
            Intent(Intent.ACTION_PICK, null).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    "image/*")

    /**
     * Inserts an empty row into MediaStore and returns the new row's content Uri, or null if the
     * insert yields none; the external collection is used only when shared storage is mounted,
     * otherwise the internal one.
     */
    fun createImageUri(context: Context): Uri? {
        return if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
        } else {
            context.contentResolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
        }
    }


    /**
     * Decodes the full image behind the result Intent's data Uri; a null Intent, or an IOException
     * while reading, gives null.
     */
    @JvmStatic fun getChoosedImage(context: Activity, data: Intent?): Bitmap? {
        data ?: return null
        var bitmap: Bitmap? = null
        try {
            bitmap = MediaStore.Images.Media.getBitmap(context.contentResolver, data.data)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return bitmap

    }

    @JvmStatic fun getChoosedImagePath(context: Activity, data: Intent?): String? {
        data ?: return null
        val resolver: ContentResolver = context.contentResolver
        val uri = data.data ?: return null
        var path: String? = ""
        val cursor: Cursor? = resolver.query(uri, arrayOf(MediaStore.Images.ImageColumns.DATA), null, null, null)
        if (cursor != null) {
            try {
                val index = cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                cursor.moveToFirst()
                path = cursor.getString(index)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } finally {
                // The cursor is closed in finally, whether the read succeeded or threw.
                try {
                    if (!cursor.isClosed) cursor.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        return if (path == null || path.isEmpty()) {
            uri.path
        } else path
    }

    /**
     * 获得拍照图片的本地文件
     */
    @JvmStatic fun getTakePictureFile(data: Intent?, filePath: String?): File? {
        // Reads the camera thumbnail Bitmap from the "data" extra and writes it as JPEG to
        // filePath via save; the File is returned only when save reports success, so a failed
        // write gives null.
        data ?: return null
        val bundle = data.extras ?: return null
        val bitmap: Bitmap? = bundle.getParcelable("data")
        val file = File(filePath)
        if (save(bitmap!!, file, Bitmap.CompressFormat.JPEG))
            return file
        return null
    }

    /**
     * The path goes through getFileByPath, so a null or empty path makes save return false; the
     * Bitmap is never recycled on this route.
     */
    @JvmStatic fun save(src: Bitmap, filePath: String?, format: Bitmap.CompressFormat?): Boolean =
            save(src, getFileByPath(filePath), format, false)

    @JvmStatic @JvmOverloads fun save(src: Bitmap,
            file: File?,
            format: Bitmap.CompressFormat?,
            recycle: Boolean = false): Boolean {
        // Rejects a zero-width or zero-height bitmap, a null file, or a target that can't be made
        // a regular file, before any stream is opened.
        if (isEmptyBitmap(src) || file == null || !createOrExistsFile(file)) return false
        println(src.width.toString() + ", " + src.height)
        var os: OutputStream? = null
        var ret = false
        try {
            os = BufferedOutputStream(FileOutputStream(file))
            // Quality is fixed at 100. ret holds the compress result, so it stays false if
            // encoding fails or opening the file throws.
            ret = src.compress(format!!, 100, os)
            // Recycling happens only after compress has consumed the pixels, and never when an
            // exception skipped it.
            if (recycle && !src.isRecycled) src.recycle()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            // Closing the BufferedOutputStream flushes its bytes to the file; closeIO swallows
            // close errors, so they don't change ret.
            closeIO(os)
        }
        return ret
    }

    /**
     * 判断文件是否存在，不存在则判断是否创建成功
     *
     * @param filePath 文件路径
     * @return `true`: 存在或创建成功<br></br>`false`: 不存在或创建失败
     */
    @JvmStatic fun createOrExistsFile(filePath: String?): Boolean = createOrExistsFile(getFileByPath(filePath))

    @JvmStatic fun createOrExistsFile(file: File?): Boolean {
        file ?: return false
        // An existing path counts only if it is a regular file; an existing directory of that name
        // gives false.
        if (file.exists()) return file.isFile
        // A bare name with no parent has a null parentFile, which createOrExistsDir rejects, so
        // false is returned.
        if (!createOrExistsDir(file.parentFile)) return false
        try {
            return file.createNewFile()
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * 判断目录是否存在，不存在则判断是否创建成功
     *
     * @param dirPath 目录路径
     * @return `true`: 存在或创建成功<br></br>`false`: 不存在或创建失败
     */
    @JvmStatic fun createOrExistsDir(dirPath: String?): Boolean = createOrExistsDir(getFileByPath(dirPath))

    /**
     * Both null and "" map to null, which save, createOrExistsFile and createOrExistsDir all treat
     * as failure.
     */
    @JvmStatic fun getFileByPath(filePath: String?): File? = if (filePath.isNullOrEmpty()) null else File(filePath)

    /**
     * mkdirs also creates any missing parents; an existing non-directory at the path gives false.
     */
    @JvmStatic fun createOrExistsDir(file: File?): Boolean = file != null && if (file.exists()) file.isDirectory else file.mkdirs()

    /**
     * 关闭IO
     *
     * @param closeables closeables
     */
    private fun closeIO(vararg closeables: Closeable?) {
        // Nulls are skipped. An IOException is printed, not thrown, so a close failure in a
        // caller's finally block doesn't replace the caller's result.
        try {
            for (closeable in closeables) {
                if (closeable == null) continue
                closeable.close()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    private fun isEmptyBitmap(src: Bitmap?): Boolean = src == null || src.width == 0 || src.height == 0

    @JvmStatic @JvmOverloads fun compressByQuality(src: Bitmap,
            quality: Int,
            recycle: Boolean = false): Bitmap? {
        // Accepts quality 0 through 100 inclusive. A plain Int literal selects this overload,
        // while a Long such as 50_000L selects the byte-size one. The result keeps src's size but
        // carries JPEG loss and no alpha.
        if (isEmptyBitmap(src) || quality < 0 || quality > 100) return null
        val baos = ByteArrayOutputStream()
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        val bytes = baos.toByteArray()
        // src is recycled only after its bytes are captured, so the decode below doesn't touch it.
        if (recycle && !src.isRecycled) src.recycle()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @JvmStatic @JvmOverloads fun compressByQuality(src: Bitmap,
            maxByteSize: Long,
            recycle: Boolean = false): Bitmap? {
        if (isEmptyBitmap(src) || maxByteSize <= 0) return null
        val baos = ByteArrayOutputStream()
        var quality = 100
        src.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        // Quality drops by 5 from 100, so at most 21 encodings run (100, 95, …, 0); baos is reset
        // before each retry so sizes aren't summed.
        while (baos.toByteArray().size > maxByteSize && quality > 0) {
            baos.reset()
            quality -= 5
            src.compress(Bitmap.CompressFormat.JPEG, quality, baos)
        }
        // still too large at the lowest quality
        if (baos.toByteArray().size > maxByteSize) return null
        val bytes = baos.toByteArray()
        // On the null return above, src is left unrecycled even when recycle is true.
        if (recycle && !src.isRecycled) src.recycle()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    @JvmStatic @JvmOverloads fun compressBySampleSize(src: Bitmap,
            sampleSize: Int,
            recycle: Boolean = false): Bitmap? {
        if (isEmptyBitmap(src)) return null
        val options = BitmapFactory.Options()
        // e.g. a 4000x3000 bitmap with sampleSize 4 decodes to 1000x750, and 1 keeps the full
        // size.
        options.inSampleSize = sampleSize
        val baos = ByteArrayOutputStream()
        // The bitmap goes through encoded JPEG bytes because inSampleSize applies only while
        // decoding.
        src.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val bytes = baos.toByteArray()
        if (recycle && !src.isRecycled) src.recycle()
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
    }

    // Called by the older Java screens (avatars and the picked photo).

    /** Loads url into view with Glide: placeholder while loading and on failure, then transformation. */
    @JvmStatic fun showImage(view: android.widget.ImageView, url: String?, placeholder: Int,
                             transformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation) {
        // Glide.with(view) ties the request to the view's lifecycle, and into(view) replaces any
        // earlier load on that view.
        com.bumptech.glide.Glide.with(view).load(url).placeholder(placeholder).error(placeholder)
            .transform(transformation).into(view)
    }

    /** The same for a drawable id (resId) instead of a url. */
    @JvmStatic fun showImage(view: android.widget.ImageView, resId: Int, placeholder: Int,
                             transformation: com.bumptech.glide.load.resource.bitmap.BitmapTransformation) {
        com.bumptech.glide.Glide.with(view).load(resId).placeholder(placeholder).error(placeholder)
            .transform(transformation).into(view)
    }

    /** Decodes the image at uri scaled down (by powers of two) to about maxWidth x maxHeight; null if unreadable. */
    @JvmStatic fun BigToSmall(context: Activity, uri: Uri, maxWidth: Int, maxHeight: Int): Bitmap? {
        // The first pass sets inJustDecodeBounds, so only outWidth and outHeight are filled and no
        // pixels are allocated. That pass consumes the stream, which is why it is reopened for the
        // real decode.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        (context.contentResolver.openInputStream(uri) ?: return null).use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample doubles only while halving again keeps both sides at or above the limits.
        // E.g. 4000x3000 with 1000x750 goes 1→2 (2000x1500), then 2→4 (1000x750), then stops
        // because 500 < 1000, so it decodes at 1000x750. A failed bounds read leaves outWidth at
        // -1, which keeps sample at 1.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2
        }
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        return context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    }

    /** JPEG bytes of bitmap, quality lowered in steps of 10 until under 100 KB (not below 10). */
    @JvmStatic fun compressImageByQuality1(bitmap: Bitmap): ByteArray {
        val out = ByteArrayOutputStream()
        var quality = 100
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // 100 * 1024 is 102,400 bytes. It tries 100, 90, …, 10 (at most 10 encodings) and returns
        // the last bytes even if they are still over the limit.
        while (out.size() > 100 * 1024 && quality > 10) {
            out.reset()
            quality -= 10
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
        }
        return out.toByteArray()
    }
}

/*
 * Sends one image as a multipart form through one shared OkHttp client to uploadHost, which must
 * be set first. The File and path overloads stream the file, while the Uri overload reads all of
 * its content into memory first. All three meet in post, which builds the form and enqueues the
 * call, and network answers reach the callback through the main-thread handler.
 */
package com.aldator.fund.utils

import android.content.ContentResolver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.File
import java.io.IOException

/**
 * Uploads an image with the key and token of the avatar sign answer, as a form (token, key, file) posted to
 * the upload host that answer names. The callback runs on the main thread: onSuccess gets the file's url.
 */
object QiniuUploadUtils {

    interface QiniuCallback {
        fun onSuccess(url: String)
        fun onError(msg: String)
    }

    /** Where uploads go: the upload_host of the last avatar sign answer. */
    var uploadHost: String = ""

    /**
     * Created on the first upload and reused for all later ones.
     */
    private val client by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())
    private val IMAGE = "image/*".toMediaType()

    fun upload(path: String, key: String, token: String, callback: QiniuCallback) =
        upload(File(path), key, token, callback)

    fun upload(file: File, key: String, token: String, callback: QiniuCallback) =
        post(file.asRequestBody(IMAGE), file.name, key, token, callback)

    fun upload(uri: Uri, resolver: ContentResolver, key: String, token: String, callback: QiniuCallback) {
        // A null stream from the resolver and a read error both end as null, which gives the
        // 无法读取图片 error.
        val bytes = try {
            resolver.openInputStream(uri)?.use { it.readBytes() }
        } catch (e: Exception) {
            null
        }
        if (bytes == null) {
            // This error, like a bad upload host in post, is reported on the caller's thread
            // rather than posted to the main thread.
            callback.onError("无法读取图片")
            return
        }
        // A Uri without a path segment is sent under the name image.jpg.
        post(bytes.toRequestBody(IMAGE), uri.lastPathSegment ?: "image.jpg", key, token, callback)
    }

    private fun post(body: okhttp3.RequestBody, fileName: String, key: String, token: String, callback: QiniuCallback) {
        val form = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("token", token)
            .addFormDataPart("key", key)
            .addFormDataPart("file", fileName, body)
            .build()
        val request = try {
            // An empty or malformed uploadHost makes the builder throw IllegalArgumentException,
            // which becomes an error callback.
            Request.Builder().url(uploadHost).post(form).build()
        } catch (e: IllegalArgumentException) {
            callback.onError(e.message ?: "upload host")
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { callback.onError(e.message ?: "") }
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the body has been read, even when reading fails.
                val text = response.use { it.body?.string() ?: "" }
                val json = try { JSONObject(text) } catch (e: Exception) { null }
                main.post {
                    if (response.isSuccessful && json != null) {
                        // Falls back to the key field when the answer has no url, e.g.
                        // {"key":"a.jpg"} gives a.jpg.
                        callback.onSuccess(json.optString("url", json.optString("key")))
                    } else {
                        // A JSON answer without an error field gives an empty message. Only a body
                        // that is not JSON gets the status text, e.g. upload failed: 502.
                        callback.onError(json?.optString("error") ?: "upload failed: ${response.code}")
                    }
                }
            }
        })
    }
}

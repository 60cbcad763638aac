package com.pritania.http

/**
 * The backend's reply: resultCode 1 is success.
 */
class Result<T>(val resultCode: Int, val resultMsg: String?, val resultBody: T)

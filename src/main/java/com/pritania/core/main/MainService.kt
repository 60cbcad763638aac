/*
 * Retrofit GET for the common config, with the map sent as query parameters. Its header accepts
 * cached responses up to 60 seconds old.
 */
package com.pritania.core.main

import com.pritania.entity.CommonConfigBean
import com.pritania.http.Result
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.QueryMap

interface MainService {
    @Headers("Cache-Control: public, max-age=60")
    @GET("config/getCommonConfig")
    suspend fun getCommonConfig(
        @QueryMap map: HashMap<String, Any>
    ): Result<CommonConfigBean?>
}

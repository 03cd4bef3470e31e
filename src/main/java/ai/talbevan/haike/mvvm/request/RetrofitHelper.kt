package ai.talbevan.haike.mvvm.request

import ai.talbevan.haike.net.RequestDataManager

import com.google.gson.Gson
import com.lzy.okgo.OkGo

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitHelper {

    /**
     * lazy is synchronized by default, so one ApiService is created on first access and reused
     * afterwards.
     */
    val service: ApiService by lazy {
        getRetrofit()!!.create<ApiService>(ApiService::class.java)
    }

    private var retrofit: Retrofit? = null

    /**
     * Builds the Retrofit instance on the first call and reuses it afterwards, backed by OkGo's
     * OkHttp client with Gson conversion.
     */
    fun getRetrofit(): Retrofit? {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                    .baseUrl(RequestDataManager.BASE_SERVER_URL)
                    .client(OkGo.getInstance().okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
        }
        return retrofit
    }

    /**
     * Serializes the map as one JSON object, e.g. mapOf("id" to 1) gives {"id":1}, sent as UTF-8
     * JSON.
     */
    fun requestMap2Body(map: Map<String, Any>): RequestBody {
        val type = MediaType.parse("application/json; charset=utf-8")
        return RequestBody.create(type, Gson().toJson(map)!!)
    }


}

package com.renlanex.android.movieguide.service

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {
  /**
   * Retrofit rejects a base URL without a trailing slash.
   * The system property "tmdb.base.url" can point the app at another server.
   */
  val ENDPOINT: String = System.getProperty("tmdb.base.url", "https://api.themoviedb.org/3/")
  val httpClient = OkHttpClient.Builder()
  val builder = Retrofit.Builder()
      .baseUrl(ENDPOINT)
      .addConverterFactory(GsonConverterFactory.create())
  
  fun <S> createService(serviceClass: Class<S>): S {
    // Each call builds a new client and Retrofit.
    return builder.client(httpClient.build()).build().create(serviceClass)
  }
}

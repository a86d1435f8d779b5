package com.renlanex.android.movieguide.service

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ServiceGenerator {
  /**
   * Retrofit rejects a base URL without a trailing slash.
   */
  val ENDPOINT = "https://api.themoviedb.org/3/"
  val httpClient = OkHttpClient.Builder()
  val builder = Retrofit.Builder()
      .baseUrl(ENDPOINT)
      .addConverterFactory(GsonConverterFactory.create())
  
  fun <S> createService(serviceClass: Class<S>): S {
    // Each call builds a new client and Retrofit.
    return builder.client(httpClient.build()).build().create(serviceClass)
  }
}

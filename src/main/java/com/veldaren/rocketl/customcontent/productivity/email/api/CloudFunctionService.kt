package com.veldaren.rocketl.customcontent.productivity.email.api

/** The inbox's cloud functions (Retrofit, InboxUtils.retrofitCloudFunction). No call is made through it yet. */
interface CloudFunctionService

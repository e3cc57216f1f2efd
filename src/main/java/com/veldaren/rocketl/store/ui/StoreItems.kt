package com.veldaren.rocketl.store.ui

/** A row of the store's feature carousel. */
interface StoreFeatureItem

/** A row of the store front: a header, a listing or a native ad slot. */
interface StoreFrontItem

class StoreHeader(val title: String) : StoreFrontItem

class NativeAdItem : StoreFrontItem

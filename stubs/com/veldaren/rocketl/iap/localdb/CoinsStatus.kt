// Stand-in for the billing service's coin balance record (a billing service is not rebuilt).
package com.veldaren.rocketl.iap.localdb

class CoinsStatus(val coins: Int)

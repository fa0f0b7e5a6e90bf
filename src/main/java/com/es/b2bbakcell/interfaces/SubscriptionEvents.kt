/*
 * Declares one callback that receives the success model after a subscription renewal.
 */
package com.es.b2bbakcell.interfaces

import com.es.b2bbakcell.models.gsonmodels.subscriptionmodels.SubsrciptionsSuccessModel

interface SubscriptionEvents {
    fun onRenewSuccess(subsrciptionsSuccessModel:SubsrciptionsSuccessModel)
}

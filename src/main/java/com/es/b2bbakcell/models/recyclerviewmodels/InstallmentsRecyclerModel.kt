/*
 * Holds one installment entry's display values as eleven mutable strings, with the remaining
 * amount and period each kept as a low and high pair.
 */
package com.es.b2bbakcell.models.recyclerviewmodels

/**
 * Being a data class, equals, hashCode and copy use all eleven fields, so changing any var after
 * the object is used as a hash key changes its hash.
 */
data class InstallmentsRecyclerModel(var headTextLabel:String,
                                     var amountValueLabel:String,
                                     var nextPaymentValue:String,
                                     var marchLabel:String,
                                     var remainingAmountValueLow:String,
                                     var remainingAmountValueHigh:String,
                                     var remainingPeriodLow:String,
                                     var remainingPeriodHigh:String,
                                     var purchaseDateValue:String,
                                     var beginDateValue:String,
                                     var endDateValue:String
                                     )

/*
 * Has no fields, so Gson discards the content of predefinedData.
 */
package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

class PredefinedData {
}

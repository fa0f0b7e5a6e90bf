package com.es.b2bbakcell.models.gsonmodels.userinformationmodels

/**
 * Has no fields, so Gson decoding into it keeps no JSON data.
 */
class InstallmentsValues {

}

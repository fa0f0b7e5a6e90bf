/*
 * Holds a nullable name and age, both copied as strings from the constructor.
 */
package com.es.b2bbakcell.models.recyclerviewmodels

class RModel(name:String,age:String){
    var name:String?=null
    var age:String?=null
    init {
        this.name=name
        this.age=age
    }
}

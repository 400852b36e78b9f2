/*
 * A single object whose fields give activities shared request codes, result codes and string keys
 * for intent extras, so the sender and the receiver of a call read the same value.
 */
package com.ralnedex.lingoskill.unity

/**
 * Constants for intents
 */
object INTENTS {
    val REQ_SECOND_ACTIVITY = 100
    val REQ_SYLLABLE_START = 1001
    val REQ_TEST_REVIEW = 1002
    val REQ_TEST_START = 1003
    val REQ_REVIEW = 1004
    val REQ_REVIEW_TEST = 1005
    val REQ_UNIT_REVIEW = 1006
    val REQ_TEST_OUT = 1007
    /**
     * Unlike the other codes, this one is a var, so code elsewhere can reassign it.
     */
    var REQUEST_INVITE: Int = 1008

    val REQ_FLASH_CARD_SETTING = 3002
    val REQ_SIGN_UP = 3003
    val REQ_LOGIN = 3004
    val REQ_USER_INFO = 3007
    val REQ_UPLOAD_USER_PIC = 3008
    val REQ_SETTINGS = 3009
    val REQ_LEADBOARD = 3010

    val RESULT_SIGN_UP_SUCCESS = 3005
    val RESLUT_LOGIN_SUCCESS = 3006
    /**
     * Shares 3007 with REQ_USER_INFO, so a handler must tell them apart by whether the number
     * arrived as a request code or as a result code.
     */
    val RESULT_LOGOUT = 3007

    val EXTRA_BUNDLE = "extra_bundle"
    val EXTRA_OBJECT = "extra_object"
    val EXTRA_LONG = "extra_long"
    val EXTRA_LONG_2 = "extra_long_2"
    val EXTRA_LONG_3 = "extra_long_3"
    val EXTRA_STRING = "extra_string"
    val EXTRA_STRING_2 = "extra_string_2"
    val EXTRA_INT = "extra_int"
    val EXTRA_INT_2 = "extra_int_2"
    val EXTRA_BOOLEAN = "extra_boolean"
    val EXTRA_BOOLEAN_2 = "extra_boolean_2"
    val EXTRA_ARRAY_LIST = "extra_array_list"
    val EXTRA_INT_ARRAY = "extra_int_array"
    val EXTRA_FLOAT = "extra_float"
    val EXTRA_IS_SHOW_THEME = "extra_IS_SHOW_THEME"
    val EXTRA_INDEX = "extra_index"
    val EXTRA_WRONG_COUNT = "extra_wrong_count"
    val EXTRA_MODEL_STR = "extra_model_str"
    val EXTRA_KNOW_POINT = "extra_know_point"
    val EXTRA_TEST_MODEL = "extra_test_model"

    /**
     * Sits outside the 100, 1001–1008 and 3002–3010 ranges used above.
     */
    val PLAY_SERVICES_RESOLUTION_REQUEST = 9000
}

package com.ralnedex.lingoskill.unity

/**
 * Grammar sentence type codes; each constant must keep a distinct value.
 */
const val TYPE_NORMAL = 0
const val TYPE_YUXU = 1 //语序问题
const val TYPE_DIUSHI = 2 //丢失问题
const val TYPE_RONGYU = 3 //冗余问题
const val TYPE_CUOWU = 4 //错误问题

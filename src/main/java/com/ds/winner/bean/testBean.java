/*
 * Declares an empty public class with no fields or methods.
 */
package com.ds.winner.bean;

public class testBean {}

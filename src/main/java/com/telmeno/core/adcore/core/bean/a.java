package com.telmeno.core.adcore.core.bean;

/**
 * The extra reward of a reward video (the callers name this class only by its short name).
 */
public class a {
}

/*
 * Integer error codes; -999 marks the test error.
 */
package com.talratra.guang.base.common;

public class CommonError {

    public final static int TEST_ERROR = -999;

    public final static int AD_LOADER_LINK_LIST_LOOP_ERROR = 1;
}

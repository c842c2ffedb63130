// Small working replacement for NoHttp's RequestMethod (not served by any registry): the two methods NBHTTP uses.
package com.yanzhenjie.nohttp;

public enum RequestMethod {
    GET, POST
}

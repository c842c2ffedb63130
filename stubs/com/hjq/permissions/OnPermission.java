// Working replacement for XXPermissions' OnPermission (not served by any registry): the outcome of a request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {
    /** Some are granted; isAll when every one asked for is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some are denied; quick when one of them is denied for good (no rationale is to be shown any more). */
    void noPermission(List<String> denied, boolean quick);
}

// Stand-in for XPopup (com.lxj.xpopup, not served): the name some callers use for SimpleCallback.
package com.lxj.xpopup.interfaces;

public class armdevice_j extends SimpleCallback {}

// Stand-in for the WeChat SDK's ConstantsAPI (the command type the app's pay entry checks).
package com.tencent.mm.sdk.constants;

public interface ConstantsAPI {
    int COMMAND_PAY_BY_WX = 5;
}

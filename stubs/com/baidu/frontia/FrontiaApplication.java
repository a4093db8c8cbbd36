// Stand-in for the Baidu Frontia SDK (com.baidu.frontia): the application base class, a plain Application.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}

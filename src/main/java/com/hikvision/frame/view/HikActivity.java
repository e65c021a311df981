package com.hikvision.frame.view;

import androidx.appcompat.app.AppCompatActivity;

/**
 * 自定义Activity基类
 */
abstract public class HikActivity extends AppCompatActivity {

}

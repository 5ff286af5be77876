package com.velneto.model.home.other;

/**
 * 处理家长留言成功 (the reply's fields are not read).
 */
public class HomeConfirmRemindModel {
}

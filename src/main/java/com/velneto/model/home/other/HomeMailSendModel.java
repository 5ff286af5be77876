package com.velneto.model.home.other;

/**
 * 园长信箱信件提交成功 (the reply's fields are not read).
 */
public class HomeMailSendModel {
}

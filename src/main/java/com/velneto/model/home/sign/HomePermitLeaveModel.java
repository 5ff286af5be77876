package com.velneto.model.home.sign;

/**
 * 请假批准: the server's answer carries nothing the screen reads.
 */
public class HomePermitLeaveModel {
}

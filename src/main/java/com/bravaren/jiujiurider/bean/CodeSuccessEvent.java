package com.bravaren.jiujiurider.bean;

/**
 * EventBus event posted once the completion code has been sent to the customer.
 */
public class CodeSuccessEvent {
}

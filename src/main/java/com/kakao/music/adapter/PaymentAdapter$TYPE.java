/*
 * Pricing kind of a payment row: TICKET hides the price, MONEY shows it.
 */
package com.kakao.music.adapter;

enum PaymentAdapter$TYPE {
		TICKET,
		MONEY;
	}

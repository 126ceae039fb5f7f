/*
 * Holds the course payment details and the delivery address as one mutable pair, which the book
 * purchase screen displays and then updates from its form before paying.
 */
package com.belvitro.shopping.pay.book;

import com.belvitro.shopping.entity.UserAddress;
import com.belvitro.shopping.pay.live.LivePay;

public class BookPay {



    private LivePay livePay;
    private UserAddress userAddress;

    public BookPay(LivePay livePay, UserAddress userAddress) {
        this.livePay = livePay;
        this.userAddress = userAddress;
    }

    public LivePay getLivePay() {
        return livePay;
    }

    public void setLivePay(LivePay livePay) {
        this.livePay = livePay;
    }

    public UserAddress getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(UserAddress userAddress) {
        this.userAddress = userAddress;
    }
}

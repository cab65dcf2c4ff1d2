// Stand-in for the anjlab billing library's TransactionDetails (billing, not rebuilt here).
package com.anjlab.android.iab.v3;

public class TransactionDetails {
}

package com.tortelor.earrb

import java.util.Random

class LuckyNumber{
    fun lucky(value:String):Double{
        val draw:Int = Random().nextInt(11)

        // A draw of 0 to 10 gives 6.0 to 16.0; for example, a draw of 3 gives 9.0.
        return ((draw % 11)+2).toDouble() + 4.0
    }
}

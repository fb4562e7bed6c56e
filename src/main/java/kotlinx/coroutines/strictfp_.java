/*
 * Two lookup tables, indexed by CoroutineStart ordinal, map DEFAULT, ATOMIC, UNDISPATCHED and LAZY
 * to 1 through 4, so switch code can branch on a small int instead of the enum itself.
 */
package kotlinx.coroutines;

public final class strictfp_ {
    /**
     * The table is sized by values().length, so any constant beyond the four listed keeps the
     * default value 0.
     */
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$kotlinx$coroutines$CoroutineStart$;

    static {
        CoroutineStart start = CoroutineStart.DEFAULT;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start.ordinal()] = 1;
        CoroutineStart start1 = CoroutineStart.ATOMIC;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start1.ordinal()] = 2;
        CoroutineStart start2 = CoroutineStart.UNDISPATCHED;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start2.ordinal()] = 3;
        CoroutineStart start3 = CoroutineStart.LAZY;
        $SwitchMap$kotlinx$coroutines$CoroutineStart[start3.ordinal()] = 4;
        // The second table is filled only after the first and holds the same mapping; for example,
        // LAZY's ordinal slot holds 4 in both tables.
        $SwitchMap$kotlinx$coroutines$CoroutineStart$ = new int[CoroutineStart.values().length];
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start.ordinal()] = 1;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start1.ordinal()] = 2;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start2.ordinal()] = 3;
        $SwitchMap$kotlinx$coroutines$CoroutineStart$[start3.ordinal()] = 4;
    }
}

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A population of distinct simulated T cells.
 * <p>
 * Each cell is an Integer[] of alpha CDR3, beta CDR3, alpha CDR1 and beta CDR1.
 * CDR3 values are unique within the sample; CDR1 values are drawn from smaller
 * pools and repeat.
 */
public class CellSample {
    private final List<Integer[]> cells;

    /**
     * Generates a sample of distinct cells.
     *
     * @param numDistinctCells  number of cells; zero or below gives an empty sample
     * @param cdr1Freq          factor by which distinct CDR3s outnumber distinct CDR1s
     */
    public CellSample(Integer numDistinctCells, Integer cdr1Freq) {
        Random rand = BiGpairSEQ.getRand();
        // A negative count is treated as zero. Pool example: 1000 cells with cdr1Freq 10 give CDR1
        // values 0 to 99, while 5 cells give a pool of 1, so every CDR1 is 0. A cdr1Freq below 1
        // counts as 1.
        int numCells = Math.max(0, numDistinctCells);
        // each CDR1 pool holds at least one value
        int cdr1PoolSize = Math.max(1, numCells / Math.max(1, cdr1Freq));
        cells = new ArrayList<>(numCells);
        for (int i = 0; i < numCells; i++) {
            // alpha CDR3s are 0 to n-1 and beta CDR3s n to 2n-1, so no CDR3 repeats
            Integer[] cell = {i, numCells + i, rand.nextInt(cdr1PoolSize), rand.nextInt(cdr1PoolSize)};
            cells.add(cell);
        }
    }

    /**
     * Wraps cells read back from a file.
     *
     * @param cells cells as Integer[] of alpha CDR3, beta CDR3, alpha CDR1, beta CDR1
     */
    public CellSample(List<Integer[]> cells) {
        // The list is kept as given, not copied, so changes to it show in the sample.
        this.cells = cells;
    }

    public List<Integer[]> getCells() {
        return cells;
    }

    public Integer getCellCount() {
        return cells.size();
    }
}

/*
 * Tests random generation of CellSample and its round trip through CellFileWriter and
 * CellFileReader. Written cells must read back in the same order, and a name with no file reads as
 * an empty sample. In generated cells, the values at index 0 and 1 are distinct across the whole
 * sample, while index 2 and 3 draw from pools that shrink as the second constructor argument
 * grows.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CellSampleTest {

    @Test
    void writtenCellsReadBackUnderTheTypedName(@TempDir Path dir) {
        CellSample sample = new CellSample(50, 5);
        String name = dir.resolve("cells").toString();
        new CellFileWriter(name, sample).writeCellsToFile();
        List<Integer[]> read = new CellFileReader(name).getCellSample().getCells();
        assertEquals(50, read.size());
        for (int i = 0; i < 50; i++) {
            assertArrayEquals(sample.getCells().get(i), read.get(i));
        }
        // Reading a name that has no file yields a sample with zero cells instead of throwing.
        assertEquals(0, new CellFileReader(dir.resolve("missing").toString()).getCellSample().getCellCount());
    }

    @Test
    void cdr3sAreUniqueAndCdr1PoolsShrinkByTheFactor() {
        Set<Integer> cdr3s = new HashSet<>();
        Set<Integer> alphaCdr1s = new HashSet<>();
        for (Integer[] cell : new CellSample(1000, 10).getCells()) {
            cdr3s.add(cell[0]);
            cdr3s.add(cell[1]);
            alphaCdr1s.add(cell[2]);
        }
        // 1000 cells times two CDR3 slots, all distinct, gives 2000.
        assertEquals(2000, cdr3s.size());
        // With 1000 cells and factor 10 the pool holds at most 100 values, and the test expects
        // more than 90 of them to be seen.
        assertTrue(alphaCdr1s.size() > 90 && alphaCdr1s.size() <= 100);
        // With 10 cells and factor 50, index 3 only ever holds 0.
        for (Integer[] cell : new CellSample(10, 50).getCells()) {
            assertEquals(0, cell[3]);       // pool of at least one value
        }
        assertEquals(0, new CellSample(0, 10).getCellCount());
    }
}

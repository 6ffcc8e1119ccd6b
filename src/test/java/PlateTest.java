/*
 * Checks how Plate fills its wells and its round trip through the plate CSV files. Wells are split
 * into sections in the order the populations are given. Each well receives that population's
 * number of cells from the shared 100-cell sample. A plate read back keeps its populations, its
 * source cell name, its wells and the cell order, and a name with no file reads as a plate with no
 * wells.
 */
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlateTest {
    /**
     * Shared by every test; only its cells are drawn on.
     */
    private final CellSample sample = new CellSample(100, 10);

    @Test
    void writtenPlateReadsBackWithSameWellsAndPopulations(@TempDir Path dir) {
        Plate plate = new Plate(sample, "cells", 6, new Integer[]{2, 3}, 0.5, 5.0, false);
        String name = dir.resolve("plate").toString();
        new PlateFileWriter(name, plate).writePlateFile();
        Plate read = new PlateFileReader(name).getSamplePlate();
        assertArrayEquals(new Integer[]{2, 3}, read.getPopulations());
        assertEquals("cells", read.getCellFile());
        // The reader reports the filename with .csv appended to the name it was given.
        assertEquals(name + ".csv", read.getFilename());
        assertEquals(plate.getWells().size(), read.getWells().size());
        for (int w = 0; w < 6; w++) {
            assertArrayEquals(plate.getWells().get(w).toArray(), read.getWells().get(w).toArray());
        }
        assertEquals(0, new PlateFileReader(dir.resolve("missing").toString()).getSamplePlate().getWells().size());
    }

    @Test
    void sectionsAreEqualInOrderAndEachWellHoldsItsPopulation() {
        // 12 wells across two populations give six wells each, with the 5s first.
        assertEquals(List.of(5, 5, 5, 5, 5, 5, 10, 10, 10, 10, 10, 10),
                wellSizes(new Plate(sample, "cells", 12, new Integer[]{5, 10}, 0.0, 0.6, true)));
        // Five wells cannot split evenly into two sections; the first population takes the extra
        // well, giving 3 and 2.
        assertEquals(List.of(1, 1, 1, 2, 2), wellSizes(new Plate(sample, "cells", 5, new Integer[]{1, 2}, 0.0, 3.0, false)));
        // An empty sample leaves every well empty, whatever its population.
        assertEquals(List.of(0, 0), wellSizes(new Plate(new CellSample(0, 1), "none", 2, new Integer[]{4}, 0.0, 0.6, true)));
    }

    @Test
    void dropoutRateZeroKeepsAllSequencesAndOneDropsAll() {
        for (double rate : new double[]{0.0, 1.0}) {
            Plate plate = new Plate(sample, "cells", 4, new Integer[]{20}, rate, 0.6, true);
            for (List<Integer[]> well : plate.getWells()) {
                for (Integer[] cell : well) {
                    // Each sequence is DROPPED_OUT exactly when the rate is 1.0, so rate 0 drops
                    // none and rate 1 drops all.
                    assertTrue(Arrays.stream(cell).allMatch(s -> s.equals(Plate.DROPPED_OUT) == (rate == 1.0)));
                }
            }
        }
    }

    private static List<Integer> wellSizes(Plate plate) {
        return plate.getWells().stream().map(List::size).toList();
    }
}

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * A simulated sample plate: wells, each holding cells drawn from a cell sample.
 * <p>
 * A cell in a well is a copy of a sample cell in which each sequence that
 * dropped out of that well is replaced by DROPPED_OUT.
 *
 * @see CellSample
 */
public class Plate {
    /** Marks a sequence that dropped out of a well; real sequences are never negative. */
    public static final Integer DROPPED_OUT = -1;
    private final String cellFile;
    /**
     * A generated plate has no file name until PlateFileWriter sets one.
     */
    private String filename;
    private final List<List<Integer[]>> wells;
    private final Integer[] populations;

    /**
     * Fills a plate with cells drawn from a sample.
     * <p>
     * The wells are cut, in order, into populations.length sections as equal in
     * size as they can be; each well of section i holds populations[i] cells.
     * Cells are drawn by their index in the sample, low indices most often.
     *
     * @param cells             sample the cells are drawn from
     * @param cellFile          name of the cell sample file
     * @param numWells          number of wells on the plate
     * @param populations       cells per well of each section
     * @param dropOutRate       chance that a sequence drops out of a well, 0.0 to 1.0
     * @param lambdaOrStdDev    lambda if exponential, else standard deviation in distinct cells
     * @param exponential       exponential distribution if true, else Gaussian
     */
    public Plate(CellSample cells, String cellFile, Integer numWells, Integer[] populations,
                 Double dropOutRate, double lambdaOrStdDev, boolean exponential) {
        Random rand = BiGpairSEQ.getRand();
        List<Integer[]> sample = cells.getCells();
        this.cellFile = cellFile;
        this.populations = populations;
        this.wells = new ArrayList<>();
        for (int w = 0; w < numWells; w++) {
            // well w lies in section w * sections / numWells: 12 wells, 2 sections gives 6 and 6
            int population = populations[w * populations.length / numWells];
            List<Integer[]> well = new ArrayList<>();
            // an empty sample leaves the wells empty
            for (int c = 0; c < population && !sample.isEmpty(); c++) {
                int index;
                do {    // a draw outside the sample is drawn again
                    // 1 - nextDouble() lies in (0, 1], so the log is finite and an exponential
                    // draw is never negative. Exponential draws average 1 / lambda, so lambda 0.1
                    // averages about index 10. Gaussian draws centre on index 0 and negative ones
                    // are redrawn, so low indices come most often.
                    double draw = exponential ? -Math.log(1.0 - rand.nextDouble()) / lambdaOrStdDev
                            : rand.nextGaussian() * lambdaOrStdDev;
                    index = (int) Math.floor(draw);
                } while (index < 0 || index >= sample.size());
                // Drop-outs are applied to the copy, so the sample's own cells stay unchanged.
                Integer[] cell = sample.get(index).clone();
                // Every sequence, CDR1s included, drops out on its own draw. A rate of 0.0 never
                // drops anything, since nextDouble() is never below 0; a rate of 1.0 drops every
                // sequence.
                for (int s = 0; s < cell.length; s++) {
                    if (rand.nextDouble() < dropOutRate) {
                        cell[s] = DROPPED_OUT;
                    }
                }
                well.add(cell);
            }
            wells.add(well);
        }
    }

    /**
     * Wraps a plate read back from a file.
     *
     * @param filename      name of the plate file
     * @param cellFile      name of the cell sample file the plate was drawn from
     * @param wells         cells of each well
     * @param populations   cells per well of each section
     */
    public Plate(String filename, String cellFile, List<List<Integer[]>> wells, Integer[] populations) {
        this.filename = filename;
        this.cellFile = cellFile;
        // The lists and array are kept as given, not copied.
        this.wells = wells;
        this.populations = populations;
    }

    public List<List<Integer[]>> getWells() {
        return wells;
    }

    public Integer[] getPopulations() {
        return populations;
    }

    public String getCellFile() {
        return cellFile;
    }

    /** Name of the file the plate was written to or read from. */
    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }
}

import java.util.Random;

/**
 * Starts the BiGpairSEQ simulator and holds the state that all menus share:
 * the random source, the data cached in memory, and the program options.
 *
 * @see InteractiveInterface
 */
public class BiGpairSEQ {

    private static final String VERSION = "1.0";     // same as the version in pom.xml
    /**
     * One Random is shared by CellSample and Plate, so every draw in a run comes from the same
     * stream.
     */
    private static final Random rand = new Random();
    /**
     * Each cached object is kept with its file name, and the setters below always change the two
     * together so they stay matched.
     */
    private static CellSample cellSampleInMemory = null;
    private static String cellFilename = null;
    private static Plate plateInMemory = null;
    private static String plateFilename = null;
    private static GraphWithMapData graphInMemory = null;
    private static String graphFilename = null;
    /**
     * These flags are only stored here; nothing in this class reads them.
     */
    private static boolean cacheCells = false;
    private static boolean cachePlate = false;
    private static boolean cacheGraph = false;
    private static boolean outputBinary = true;
    private static boolean outputGraphML = false;
    /**
     * Simulator picks the pairing heap only for "PAIRING"; any other value gives a Fibonacci heap.
     */
    private static String priorityQueueHeapType = "FIBONACCI";

    public static void main(String[] args) {
        // The program runs only through the interactive menus; args are not read.
        InteractiveInterface.startInteractive();
    }

    public static Random getRand() {
        return rand;
    }

    public static CellSample getCellSampleInMemory() {
        return cellSampleInMemory;
    }

    /**
     * Caches a cell sample under the file name it was read from or written to.
     */
    public static void setCellSampleInMemory(CellSample cellSample, String filename) {
        cellSampleInMemory = cellSample;
        cellFilename = filename;
    }

    public static String getCellFilename() {
        return cellFilename;
    }

    public static Plate getPlateInMemory() {
        return plateInMemory;
    }

    /**
     * Caches a sample plate under the file name it was read from or written to.
     */
    public static void setPlateInMemory(Plate plate, String filename) {
        plateInMemory = plate;
        plateFilename = filename;
    }

    public static String getPlateFilename() {
        return plateFilename;
    }

    public static GraphWithMapData getGraphInMemory() {
        return graphInMemory;
    }

    /**
     * Caches graph and occupancy data under the file name it was read from or written to.
     */
    public static void setGraphInMemory(GraphWithMapData graph, String filename) {
        graphInMemory = graph;
        graphFilename = filename;
    }

    public static String getGraphFilename() {
        return graphFilename;
    }

    public static boolean cacheCells() {
        return cacheCells;
    }

    public static void setCacheCells(boolean cache) {
        cacheCells = cache;
    }

    public static boolean cachePlate() {
        return cachePlate;
    }

    public static void setCachePlate(boolean cache) {
        cachePlate = cache;
    }

    public static boolean cacheGraph() {
        return cacheGraph;
    }

    public static void setCacheGraph(boolean cache) {
        cacheGraph = cache;
    }

    public static boolean outputBinary() {
        return outputBinary;
    }

    public static void setOutputBinary(boolean output) {
        outputBinary = output;
    }

    public static boolean outputGraphML() {
        return outputGraphML;
    }

    public static void setOutputGraphML(boolean output) {
        outputGraphML = output;
    }

    /**
     * Priority queue used by the maximum weight matching: "FIBONACCI" or "PAIRING".
     */
    public static String getPriorityQueueHeapType() {
        return priorityQueueHeapType;
    }

    public static void setFibonacciHeap() {
        priorityQueueHeapType = "FIBONACCI";
    }

    public static void setPairingHeap() {
        priorityQueueHeapType = "PAIRING";
    }

    public static String getVersion() {
        return VERSION;
    }
}

import java.io.IOException;
import java.util.Arrays;
import java.util.InputMismatchException;
import java.util.Random;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Interactive interface to simulator.
 * <p>
 * Provides interface options for each of four main functions:
 * <ol><li>makeCells</li>
 *     <li>makePlate</li>
 *     <li>makeCDR3Graph</li>
 *     <li>matchCDR3s</li></ol>
 * as well as configuration options and acknowledgements.
 * <p>
 * Additionally:
 * <ul>
 *     <li>Provides access to data caching options</li>
 *     <li>Facilitates saving/loading user files to/from memory</li>
 * </ul>
 *
 * @see BiGpairSEQ
 * @see CellSample
 * @see Plate
 */
public class InteractiveInterface {

    /**
     * Shared generator from BiGpairSEQ, so random well populations draw from the same random
     * source as the rest of the program.
     */
    private final static Random rand = BiGpairSEQ.getRand();
    /**
     * One Scanner over System.in serves every menu for the whole session; closing it also closes
     * System.in, so it is closed only after the main loop ends.
     */
    private static final Scanner sc = new Scanner(System.in);       // Scanner for console input
    /**
     * Shared by all menus; each menu assigns it before reading it.
     */
    private static int input;                                       // Value for menu selection
    /**
     * Static and never reset, so once option 0 sets it, a later call to startInteractive() skips
     * the loop and goes straight to closing the Scanner.
     */
    private static boolean quit = false;                            // Exit condition for startInteractive()

    /* MAIN PROGRAM INTERFACE */

    /**
     * Presents interactive options for BiGpairSEQ simulation main interface.
     * <p>
     * For each selection, catches thrown InputMismatchExceptions and prints
     * for user. Remains in interactive menu until user inputs 0.
     */
    public static void startInteractive () {
        while (!quit) {
            System.out.println();
            System.out.println("--------BiGPairSEQ SIMULATOR--------");
            System.out.println("ALPHA/BETA T CELL RECEPTOR MATCHING");
            System.out.println("  USING WEIGHTED BIPARTITE GRAPHS  ");
            System.out.println("------------------------------------");
            System.out.println("Please select an option:");
            System.out.println("1) Generate a population of distinct cells");
            System.out.println("2) Generate a sample plate of T cells");
            System.out.println("3) Generate CDR3 alpha/beta occupancy data and overlap graph");
            System.out.println("4) Simulate bipartite graph CDR3 alpha/beta matching (BiGpairSEQ)");
            System.out.println("8) Options");
            System.out.println("9) About/Acknowledgments");
            System.out.println("0) Exit");
            try {
                // On a non-integer token nextInt() throws InputMismatchException and leaves that
                // token unread.
                input = sc.nextInt();
                switch (input) {
                    case 0 -> quit = true;
                    case 1 -> makeCells();
                    case 2 -> makePlate();
                    case 3 -> makeCDR3Graph();
                    case 4 -> matchCDR3s();
                    case 8 -> mainOptions();        // configuration options
                    case 9 -> acknowledge();
                    default -> System.out.println("Invalid input.");
                }
            }
            catch (InputMismatchException | IOException ex) {
                System.out.println(ex);
                // Discards the pending token; without it the next nextInt() would meet the same
                // token and the menu would repeat the error forever. An IOException leaves none.
                if (ex instanceof InputMismatchException) sc.next();
            }
        }
        // Closing the Scanner closes System.in as well, so no console input can be read after
        // this.
        sc.close();     // ends Scanner sc connection to command line
    }

    /**
     * Interface to generate a simulated cell sample and save to CSV file.
     */
    private static void makeCells() {
        String filename = null;
        Integer numCells;
        Integer cdr1Freq;
        try {
            System.out.println("\nSimulated T-Cells consist of integer values representing:\n" +
                    "* a pair of alpha and beta CDR3 peptides (unique within simulated population)\n" +
                    "* a pair of alpha and beta CDR1 peptides (not necessarily unique).");
            System.out.println("\nThe cells will be written to a CSV file.");
            System.out.print("Please enter a file name: ");
            filename = sc.next();
            System.out.println("\nCDR3 sequences are more diverse than CDR1 sequences.");
            System.out.println("Please enter the factor by which distinct CDR3s outnumber CDR1s: ");
            // With a factor of 10, distinct CDR3s outnumber distinct CDR1s ten to one.
            cdr1Freq = sc.nextInt();
            System.out.print("\nPlease enter the number of T-cells to generate: ");
            numCells = sc.nextInt();
            // A zero or negative count goes through the same catch block as a non-numeric entry.
            if (numCells<=0) {
                throw new InputMismatchException("Number of cells must be a positive integer.");
            }
        }
        catch (InputMismatchException ex) {
            System.out.println(ex);
            // Only the Scanner's own mismatch, which has no message, leaves its token unread; the
            // check above has already consumed the count it rejects.
            if (ex.getMessage() == null) sc.next();
            return;
        }
        CellSample sample = new CellSample(numCells, cdr1Freq);
        // Assertions are checked only when the JVM runs with -ea.
        assert filename != null;
        System.out.println("Writing cells to file");
        CellFileWriter writer = new CellFileWriter(filename, sample);
        if (writer.writeCellsToFile()) {
            System.out.println("Cell sample written to: " + filename);
        }

        // cache samples to memory as requested
        if (BiGpairSEQ.cacheCells()) {
            // The cache is keyed by file name, so a later menu given this same name reuses the
            // sample instead of reading the file.
            BiGpairSEQ.setCellSampleInMemory(sample, filename);
        }
    }

    /**
     * Interface to generate a simulated sample plate and write to CSV file.
     * <p>
     * Allows user to configure well frequencies on plate, statistical
     * distribution for frequency of each cell across wells, and sequence
     * dropout rate within wells.
     * <p>
     * User may choose to upload a sample file, but can leverage currently
     * cached sample in memory.
     */
    private static void makePlate() {
        String cellFile = null;
        String filename = null;
        Double stdDev = 0.0;
        Integer numWells;
        Integer[] populations;
        Double dropOutRate;
        boolean poisson = false;
        boolean exponential = false;
        // Kept by the default branch below, so an invalid menu choice gives an exponential
        // distribution with lambda 1.5.
        double lambda = 1.5;            // exponential distribution lambda value
        try {
            System.out.println("\nSimulated sample plates consist of:");
            System.out.println("* a number of wells");
            System.out.println("  * separated into one or more sections");
            System.out.println("    * each of which has a set quantity of cells per well");
            System.out.println("    * selected from a statistical distribution of distinct cells");
            System.out.println("    * with a set dropout rate for individual sequences within a cell");
            System.out.println("\nMaking a sample plate requires a population of distinct cells");
            System.out.print("Please enter name of an existing cell sample file: ");
            cellFile = sc.next();
            System.out.println("\nThe sample plate will be written to a CSV file");
            System.out.print("Please enter a name for the output file: ");
            filename = sc.next();
            System.out.println("\nSelect T-cell frequency distribution function");
            System.out.println("1) Poisson");
            System.out.println("2) Gaussian");
            System.out.println("3) Exponential");
            System.out.println("(Note: approximate distribution in original paper is exponential, lambda = 0.6)");
            System.out.println("(lambda value approximated from slope of log-log graph in figure 4c)");
            System.out.println("(Note: wider distributions are more memory intensive to match)");
            System.out.print("Enter selection value: ");
            input = sc.nextInt();
            switch (input) {
                case 1 -> poisson = true;
                // Gaussian sets neither flag, so it takes the non-exponential branch further down
                // with stdDev as entered.
                case 2 -> {
                    System.out.println("How many distinct T-cells within one standard deviation of peak frequency?");
                    System.out.println("(Note: wider distributions are more memory intensive to match)");
                    stdDev = sc.nextDouble();
                    // Unlike lambda, a non-positive standard deviation is rejected rather than
                    // replaced.
                    if (stdDev <= 0.0) {
                        throw new InputMismatchException("Value must be positive.");
                    }
                }
                case 3 -> {
                    exponential = true;
                    System.out.print("Please enter lambda value for exponential distribution: ");
                    lambda = sc.nextDouble();
                    if (lambda <= 0.0) {
                        // A non-positive lambda is replaced by 0.6, the value in the printed note,
                        // instead of ending input.
                        lambda = 0.6;
                        System.out.println("Value must be positive. Defaulting to 0.6.");
                    }
                }
                default ->{
                    System.out.println("Invalid input. Defaulting to exponential.");
                    exponential = true;
                }
            }
            System.out.print("\nNumber of wells on plate: ");
            numWells = sc.nextInt();
            if (numWells < 1)
                throw new InputMismatchException("No wells on plate");
            // option to randomize number of T cells in each well
            System.out.println("Randomize number of T cells in each well? (y/n)");
            String ans = sc.next();
            // "y" or "yes" in any case selects random well populations between a minimum and maximum
            Pattern pattern = Pattern.compile("(?:yes|y)", Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(ans);
            boolean randomWellPopulations = matcher.matches();
            if (randomWellPopulations) { // random well populations
                // In random mode every well gets its own population, so there are as many sections
                // as wells.
                Integer numSections = numWells;
                System.out.print("Please enter minimum number of T cells in a well: ");
                Integer minPop = sc.nextInt();
                if (minPop < 1)
                    throw new InputMismatchException("Minimum well population " +
                            "must be positive");
                System.out.println("Please enter maximum number of T cells in " +
                        "a well: ");
                Integer maxPop = sc.nextInt();
                if (maxPop < minPop)
                    throw new InputMismatchException("Max well population " +
                            "must be greater than min well population");
                // The upper bound of ints() is exclusive, hence the +1: min 2 and max 5 yield
                // values from 2 to 5 inclusive.
                populations = rand.ints(minPop, maxPop + 1)
                        .limit(numSections)
                        .boxed()
                        .toArray(Integer[]::new); // one random population per well
                System.out.print("Populations: ");
                System.out.println(Arrays.toString(populations));
            } else {
                System.out.println("\nThe plate can be evenly sectioned to allow different numbers of T cells per well.");
                System.out.println("How many sections would you like to make (minimum 1)?");
                Integer numSections = sc.nextInt();
                // The section count must lie between 1 and the number of wells, so sections never
                // outnumber wells.
                if (numSections < 1)
                    throw new InputMismatchException("Too few sections.");
                if (numSections > numWells)
                    throw new InputMismatchException("Cannot have more sections than wells.");
                int i = 1;
                populations = new Integer[numSections];
                // Fills populations[0] to populations[numSections - 1] in order; i is the 1-based
                // section number shown in the prompt.
                while (numSections > 0) {
                    System.out.print("Enter number of T cells per well in section " + i + ": ");
                    populations[i-1] = sc.nextInt();
                    i++;
                    numSections--;
                }
            }

            System.out.println("\nErrors in amplification can induce a well dropout rate for sequences");
            System.out.print("Enter well dropout rate (0.0 to 1.0): ");
            dropOutRate = sc.nextDouble();
            // The rate is a probability, with both 0.0 and 1.0 allowed.
            if (dropOutRate < 0.0 || dropOutRate > 1.0)
                throw new InputMismatchException("The well dropout rate " +
                        "must be in the range [0.0, 1.0]");
        }
        catch (InputMismatchException ex) {
            System.out.println(ex);
            // As in makeCells, the checks above have already consumed the value they reject.
            if (ex.getMessage() == null) sc.next();
            return;
        }
        // read from cached file if possible
        CellSample cells;
        assert cellFile != null;
        // A name equal to the cached cell file name reuses the sample in memory instead of reading
        // the file.
        if (cellFile.equals(BiGpairSEQ.getCellFilename())) {
            cells = BiGpairSEQ.getCellSampleInMemory();
        }
        else {
            System.out.println("Reading Cell Sample file: " + cellFile);
            CellFileReader cellReader = new CellFileReader(cellFile);
            cells = cellReader.getCellSample();

            // cache cell file to memory as requested
            if (BiGpairSEQ.cacheCells()) {
                BiGpairSEQ.setCellSampleInMemory(cells, cellFile);
            }
        }
        assert filename != null;
        Plate samplePlate;
        PlateFileWriter writer;
        // The final argument tells Plate how to read the preceding double: true means lambda,
        // false means standard deviation.
        if (exponential) {
            samplePlate = new Plate(cells, cellFile, numWells, populations,
                    dropOutRate, lambda, true);
            writer = new PlateFileWriter(filename, samplePlate);
        } else {
            if (poisson) {
                // Poisson is modelled through the standard-deviation path; for example, 10,000
                // cells give a standard deviation of 100.
                stdDev = Math.sqrt(cells.getCellCount()); // std dev = sqrt(population)
            }
            samplePlate = new Plate(cells, cellFile, numWells, populations,
                    dropOutRate, stdDev, false);
            writer = new PlateFileWriter(filename, samplePlate);
        }
        System.out.println("Writing Sample Plate to file");
        if (writer.writePlateFile()) {
            System.out.println("Sample Plate written to file: " + filename);
        }

        // cache samples to memory as requested
        if (BiGpairSEQ.cachePlate()) {
            // Cached under the output name, so a later step naming this plate file skips reading
            // it.
            BiGpairSEQ.setPlateInMemory(samplePlate, filename);
        }
    }

    /**
     * Interface to generate simulated BiGPairSEQ alpha/beta CDR3 (CDR3a/CDR3b)
     * sequence-by-well occupancy data and CDR3a/CDR3b overlap graph.
     * <p>
     * User may choose to upload cell and plate samples, or leverage cached
     * samples in memory if available.
     */
    private static void makeCDR3Graph() {
        String filename = null;
        String cellFile = null;
        String plateFile = null;
        try {
            System.out.println("\nGenerating bipartite weighted graph encoding occupancy overlap data " +
                    "\nrequires a cell sample file and a sample plate file.");
            System.out.print("\nPlease enter name of an existing cell sample file: ");
            cellFile = sc.next();
            System.out.print("\nPlease enter name of an existing sample plate file: ");
            plateFile = sc.next();
            System.out.println("\nThe graph and occupancy data will be written to a serialized binary file.");
            System.out.print("Please enter a name for the output file: ");
            filename = sc.next();
        }
        catch (InputMismatchException ex) {
            System.out.println(ex);
            sc.next();
        }
        // read from cached file if possible
        CellSample cellSample;
        assert cellFile != null;
        // Unlike makePlate, this also requires the cached sample to be non-null before reusing it.
        if (cellFile.equals(BiGpairSEQ.getCellFilename())
                && BiGpairSEQ.getCellSampleInMemory() != null) {
            cellSample = BiGpairSEQ.getCellSampleInMemory();
        }
        else {
            System.out.println("Reading Cell Sample file: " + cellFile);
            CellFileReader cellReader = new CellFileReader(cellFile);
            cellSample = cellReader.getCellSample();

            // cache cell file to memory as requested
            if (BiGpairSEQ.cacheCells()) {
                BiGpairSEQ.setCellSampleInMemory(cellSample, cellFile);
            }
        }
        // read from cached file if possible
        Plate plate;
        assert plateFile != null;
        // A name equal to the cached plate file name reuses the plate in memory instead of reading
        // the file.
        if (plateFile.equals(BiGpairSEQ.getPlateFilename())) {
            plate = BiGpairSEQ.getPlateInMemory();
        }
        else {
            System.out.println("Reading Sample Plate file: " + plateFile);
            PlateFileReader plateReader = new PlateFileReader(plateFile);
            plate = plateReader.getSamplePlate();

            // cache plate file to memory as requested
            if (BiGpairSEQ.cachePlate()) {
                BiGpairSEQ.setPlateInMemory(plate, plateFile);
            }
        }
        // An empty cell sample, or a plate with no wells or no populations, returns to the menu
        // without building, writing or caching a graph.
        if (cellSample.getCells().size() == 0) {
            System.out.println("No cell sample found.");
            System.out.println("Returning to main menu.");
        }
        else if (plate.getWells().size() == 0 || plate.getPopulations().length == 0) {
            System.out.println("No sample plate found.");
            System.out.println("Returning to main menu.");
        }
        else {
            // build the overlap graph and capture occupancy data
            GraphWithMapData data = Simulator.makeGraph(cellSample, plate, true);

            // write graph and data to file
            assert filename != null;
            // Binary and GraphML output are separate options, so the same data can be written in
            // both formats, in one, or in neither; caching below happens either way.
            if (BiGpairSEQ.outputBinary()) {
                GraphDataObjectWriter dataWriter = new GraphDataObjectWriter(filename, data);
                if (dataWriter.writeDataToFile()) {
                    System.out.println("Serialized binary graph/data file written to: " + filename);
                }
            }
            if (BiGpairSEQ.outputGraphML()) {
                GraphMLFileWriter graphMLWriter = new GraphMLFileWriter(filename, data);
                if (graphMLWriter.writeGraphToFile()) {
                    System.out.println("GraphML file written to: " + filename);
                }
            }
            // cache graph/data to memory as requested
            if (BiGpairSEQ.cacheGraph()) {
                BiGpairSEQ.setGraphInMemory(data, filename);
            }
        }
    }

    /**
     * Interface to run BiGpairSEQ simulation and provide results in CSV file.
     * <p>
     * Allows users to configure matching parameters, as well as file
     * containing graph/data map to be used.
     * <p>
     * User may choose to upload graph sample, but can leverage cached map/graph
     * sample in memory.
     *
     * @throws IOException    raises if there is an error in reading from file passed
     */
    private static void matchCDR3s () throws IOException {
        String filename = null;
        String graphFilename = null;
        Integer lowThreshold;
        Integer highThreshold;
        Integer maxOccupancyDiff;
        Integer minOverlapPercent;
        try {
            System.out.println("\nBiGpairSEQ simulation requires an occupancy data and overlap graph file");
            System.out.println("Please enter name of an existing graph and occupancy data file: ");
            graphFilename = sc.next();
            System.out.println("The matching results will be written to a file.");
            System.out.print("Please enter a name for the output file: ");
            filename = sc.next();
            System.out.println("\nWhat is the minimum number of CDR3 alpha/beta overlap wells to attempt matching?");
            lowThreshold = sc.nextInt();
            // A value below 1 is raised to 1 rather than rejected.
            if (lowThreshold < 1) {
                lowThreshold = 1;
                System.out.println("Value for low occupancy overlap threshold must be positive");
                System.out.println("Value for low occupancy overlap threshold set to 1");
            }
            System.out.println("\nWhat is the maximum number of CDR3 alpha/beta overlap wells to attempt matching?");
            highThreshold = sc.nextInt();
            // The high threshold is raised to at least the low one: low 3 with high 2 becomes 3
            // and 3.
            if (highThreshold < lowThreshold) {
                highThreshold = lowThreshold;
                System.out.println("Value for high occupancy overlap threshold must be >= low overlap threshold");
                System.out.println("Value for high occupancy overlap threshold set to " + lowThreshold);
            }
            System.out.println("What is the minimum percentage of a sequence's wells in alpha/beta overlap to attempt matching? (0 - 100)");
            minOverlapPercent = sc.nextInt();
            // An out-of-range value is reset to 0, not clamped: 150 becomes 0, not 100.
            if (minOverlapPercent < 0 || minOverlapPercent > 100) {
                minOverlapPercent = 0;
                System.out.println("Value outside range. Minimum occupancy overlap percentage set to 0");
            }
            System.out.println("\nWhat is the maximum difference in alpha/beta occupancy to attempt matching?");
            maxOccupancyDiff = sc.nextInt();
            // A negative difference is raised to 0.
            if (maxOccupancyDiff < 0) {
                maxOccupancyDiff = 0;
                System.out.println("Maximum allowable difference in alpha/beta occupancy must be nonnegative");
                System.out.println("Maximum allowable difference in alpha/beta occupancy set to 0");
            }
        }
        catch (InputMismatchException ex) {
            System.out.println(ex);
            sc.next();
            return;
        }
        // read from cached file if possible
        GraphWithMapData data;
        assert graphFilename != null;
        // A name equal to the cached graph file name reuses the data in memory instead of reading
        // the file.
        if (graphFilename.equals(BiGpairSEQ.getGraphFilename())) {
            data = BiGpairSEQ.getGraphInMemory();
        }
        else {
            GraphDataObjectReader dataReader = new GraphDataObjectReader(graphFilename, true);
            data = dataReader.getData();

            // cache graph/data to memory as requested
            if (BiGpairSEQ.cacheGraph()) {
                BiGpairSEQ.setGraphInMemory(data, graphFilename);
            }
        }
        // run the matching and capture results
        MatchingResult results = Simulator.matchCDR3s(data, graphFilename, lowThreshold, highThreshold,
                maxOccupancyDiff, minOverlapPercent, true);

        // write results to file
        assert filename != null;
        // The results file is written under the name entered at the start, after matching has
        // finished.
        MatchingFileWriter writer = new MatchingFileWriter(filename, results);
        System.out.println("Writing results to file");
        if (writer.writeResultsToFile()) {
            System.out.println("Results written to file: " + filename);
        }

    }

    /* CONFIGURATION OPTIONS
     */

    /**
     * Interface to HTS BiGpairSEQ simulator program options.
     * <p>
     * Allows configuration of default data caching options, output options,
     * and, in turn, MWM algorithm options.
     */
    private static void mainOptions() {
        boolean backToMain = false;
        while (!backToMain) {
            System.out.println("\n--------------OPTIONS---------------");
            // Each line names the action the choice will take, so getOnOff gets the negated
            // current state: with caching on, it reads "Turn off".
            System.out.println("1) Turn " + getOnOff(!BiGpairSEQ.cacheCells())
                    + " cell sample file caching");
            System.out.println("2) Turn " + getOnOff(!BiGpairSEQ.cachePlate())
                    + " plate file caching");
            System.out.println("3) Turn " + getOnOff(!BiGpairSEQ.cacheGraph())
                    + " graph/data file caching");
            System.out.println("4) Turn " + getOnOff(!BiGpairSEQ.outputBinary())
                + " serialized binary graph output");
            System.out.println("5) Turn " + getOnOff(!BiGpairSEQ.outputGraphML())
                    + " GraphML graph output");
            System.out.println("6) Maximum weight matching algorithm options");
            System.out.println("0) Return to main menu");
            try {
                input = sc.nextInt();
                switch (input) {
                    case 0 -> backToMain = true;
                    // Each choice flips one setting and stays in this menu, so the next listing
                    // shows the new state.
                    case 1 -> BiGpairSEQ.setCacheCells(!BiGpairSEQ.cacheCells());
                    case 2 -> BiGpairSEQ.setCachePlate(!BiGpairSEQ.cachePlate());
                    case 3 -> BiGpairSEQ.setCacheGraph(!BiGpairSEQ.cacheGraph());
                    case 4 -> BiGpairSEQ.setOutputBinary(!BiGpairSEQ.outputBinary());
                    case 5 -> BiGpairSEQ.setOutputGraphML(!BiGpairSEQ.outputGraphML());
                    case 6 -> algorithmOptions();
                    default -> System.out.println("Invalid input");
                }
            }
            catch (InputMismatchException ex) {
                System.out.println(ex);
                sc.next();
            }
        }
    }

    /**
     * Human readability method to return "on" if parameter passed is true, else "off".
     * <p>
     * Since reverse ordering used for configuration options, caching options
     * are evaluated with boolean not as parameter for this method.
     *
     * @param b boolean to evaluate
     * @return  On or off string, depending on parameter value
     */
    private static String getOnOff(boolean b) {
        if (b) return "on";
        else return "off";
    }

    /**
     * Interface to configure maximum weight matching algorithm options.
     * <p>
     * Allows selection of the LEDA book algorithm with either a Fibonacci heap
     * or a pairing heap priority queue.
     */
    private static void algorithmOptions() {
        boolean backToOptions = false;
        while (!backToOptions) {
            System.out.println("\n---------ALGORITHM OPTIONS----------");
            System.out.println("1) Use scaling algorithm by Duan and Su.");
            System.out.println("2) Use LEDA book algorithm with Fibonacci heap priority queue");
            System.out.println("3) Use LEDA book algorithm with pairing heap priority queue");
            System.out.println("0) Return to Options menu");
            try {
                input = sc.nextInt();
                switch (input) {
                    case 0 -> backToOptions = true;
                    case 1 -> {
                        System.out.println("This option is not yet implemented. Choose another.");
                    }
                    case 2 -> {
                        BiGpairSEQ.setFibonacciHeap();
                        System.out.println("MWM algorithm set to LEDA with Fibonacci heap");
                        // Choosing a heap returns to the Options menu; any other input keeps this
                        // menu open.
                        backToOptions = true;
                    }
                    case 3 -> {
                        BiGpairSEQ.setPairingHeap();
                        System.out.println("MWM algorithm set to LEDA with pairing heap");
                        backToOptions = true;
                    }
                    default -> System.out.println("Invalid input");
                }
            }
            catch (InputMismatchException ex) {
                System.out.println(ex);
                sc.next();
            }
        }
    }

    /* ACKNOWLEDGEMENTS */

    /**
     * Prints program version, documentation pointer and method citation references.
     */
    private static void acknowledge() {
        System.out.println("BiGpairSEQ_Sim " + BiGpairSEQ.getVersion());
        System.out.println();
        System.out.println("This program simulates BiGpairSEQ, a graph theory based adaptation");
        System.out.println("of the pairSEQ algorithm for pairing T cell receptor sequences.");
        System.out.println();
        System.out.println("For full documentation, view readme.md file distributed with this code");
        System.out.println("or visit https://git.example/sim/BiGpairSEQ.");
        System.out.println();
        System.out.println("pairSEQ citation:");
        System.out.println("Howie, B., Sherwood, A. M., et. al.");
        System.out.println("High-throughput pairing of T cell receptor alpha and beta sequences.");
        System.out.println("Sci. Transl. Med. 7, 301ra131 (2015)");
        System.out.println();
        System.out.println("BiGpairSEQ_Sim by Jordan Avery, 2021-2022");
    }
}

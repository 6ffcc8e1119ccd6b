import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Simple class with functionality for processing results from BiGpairSEQ
 * simulation.
 *
 * @see BiGpairSEQ
 */
public class MatchingResult {
    /**
     * The constructor stores references to the caller's collections without copying them, so later
     * changes to those collections show through the getters.
     */
    private final Map<String, String> metadata;
    private final List<String> comments;
    private final List<String> headers;
    private final List<List<String>> allResults;
    private final Map<Integer, Integer> matchMap;
    private final Duration time;

    /**
     * Constructor for MatchingResult object from metadata map, headers list,
     * results list, matched CDR3 alpha/beta map, and duration of simulation.
     *
     * @param metadata      Map of metadata describing overall simulation
     * @param headers       Strings serving as labels for columns in CSV file
     *                      published in results file
     * @param allResults    Results of all pairwise comparisons made during
     *                      simulation, with CDR3 pairs, overlap and occupancy
     *                      data, sequence population, and successful pairing
     *                      status for each pairwise comparison
     * @param matchMap      CDR3 alpha/beta matching pairs found in simulation
     * @param time          duration of the simulation
     */
    public MatchingResult (Map<String, String> metadata,
                           List<String> headers,
                           List<List<String>> allResults,
                           Map<Integer, Integer> matchMap,
                           Duration time) {
        this.metadata = metadata;
        // Built once at construction as "key: value" strings in the metadata map's iteration
        // order; later changes to metadata do not appear here.
        this.comments = new ArrayList<>();
        for (String key : metadata.keySet()) {
            comments.add(key + ": " + metadata.get(key));
        }
        this.headers = headers;
        this.allResults = allResults;
        this.matchMap = matchMap;
        this.time = time;
    }

    /**
     * Returns Map of metadata describing overall simulation.
     *
     * @return  metadata Map
     */
    public Map<String, String> getMetadata () {
        return metadata;
    }

    /**
     * Returns metadata as list of comments strings for easy formatting in file.
     *
     * @return  list of comment strings describing simulation parameters
     *
     * @see MatchingFileWriter#writeResultsToFile()
     */
    public List<String> getComments () {
        return comments;
    }

    /**
     * Returns List of results of all pairwise comparisons made during
     * simulation.
     * <p>
     * Includes in order of columns: CDR3 pairs, overlap and occupancy
     * data, sequence population, and successful pairing status
     * for each pairwise comparison.
     *
     * @return  list of result rows
     */
    public List<List<String>> getAllResults () {
        return allResults;
    }

    /**
     * Returns column headers for CSV file published in results file
     *
     * @return  list of column headers
     */
    public List<String> getHeaders() {
        return headers;
    }

    /**
     * Returns CDR3a and CDR3b indices found to match during simulation
     *
     * @return  map of matched CDR3 alpha to CDR3 beta indices
     */
    public Map<Integer, Integer> getMatchMap() {
        return matchMap;
    }

    /*
     * Getters for various datapoints from metadata
     */

    public Duration getTime() {
        return time;
    }

    public String getPlateFilename () {
        // Returns null if the metadata has no entry for this key.
        return metadata.get("sample plate filename");
    }

    public String getGraphFilename () {
        return metadata.get("graph filename");
    }

    /**
     * Returns array of well populations parsed from the "well populations"
     * metadata entry.
     *
     * @return  well population array
     */
    public Integer[] getWellPopulations () {
        List<Integer> wellPopulations = new ArrayList<>();
        // Expects values separated by a comma and a space: "1000, 500" gives [1000, 500]. A
        // missing key throws NullPointerException at split(), and any other separator makes
        // parseInt throw NumberFormatException.
        String popString = metadata.get("well populations");
        for (String p : popString.split(", ")) {
            wellPopulations.add(Integer.parseInt(p));
        }
        Integer[] popArray = new Integer[wellPopulations.size()];
        return wellPopulations.toArray(popArray);
    }

    public Integer getAlphaCount () {
        // Parsed from the stored string on every call; a missing key makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(metadata.get("total alpha count"));
    }

    public Integer getBetaCount () {
        return Integer.parseInt(metadata.get("total beta count"));
    }

    public Integer getHighOverlapThreshold () {
        return Integer.parseInt(metadata.get("high overlap threshold"));
    }

    public Integer getLowOverlapThreshold () {
        return Integer.parseInt(metadata.get("low overlap threshold"));
    }

    public Integer getMaxOccupancyDifference () {
        return Integer.parseInt(metadata.get("maximum occupancy difference"));
    }

    public Integer getMinOverlapPercent () {
        return Integer.parseInt(metadata.get("minimum overlap percent"));
    }

    public Double getPairingAttemptRate () {
        // A missing key makes Double.parseDouble throw NullPointerException, unlike the Integer
        // getters.
        return Double.parseDouble(metadata.get("pairing attempt rate"));
    }

    public Integer getCorrectPairingCount () {
        return Integer.parseInt(metadata.get("correct pairing count"));
    }

    public Integer getIncorrectPairingCount () {
        return Integer.parseInt(metadata.get("incorrect pairing count"));
    }

    public Double getPairingErrorRate () {
        return Double.parseDouble(metadata.get("pairing error rate"));
    }

    public String getSimulationTime () {
        // Returned as the stored string, without parsing.
        return metadata.get("simulation time (seconds)");
    }
}

/*
 * Reads every .aar in the input folder in sorted order and groups the non-blank R.txt lines by the
 * package named in each manifest. It then writes one R.java per package through rClass. The maps
 * behind id are static, so an id assigned while writing one package is reused by every later one.
 */
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Build step: writes an R.java for each AAR's package from its R.txt (only the AARs' classes.jar reach the
 * classpath, so their R classes are missing). AARs give every id as 0, so each (type, name) gets one id shared
 * by all packages, 0x7fTT8000 + n, away from the ids aapt gives an app; styleable arrays hold the framework's
 * attr ids as they are and these new ids for the libraries' attrs.
 * Usage: java AarRClasses.java <folder of .aar files> <output source folder>
 */
public class AarRClasses {

    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    /**
     * These maps are shared across all packages for the run: the type index in first-seen order,
     * each type's id count, and the cached id per type/name key.
     */
    private static final Map<String, Integer> types = new HashMap<>();
    private static final Map<String, Integer> counts = new HashMap<>();
    private static final Map<String, Integer> ids = new HashMap<>();

    public static void main(String[] args) throws IOException {
        Map<String, List<String>> linesByPackage = new TreeMap<>();
        try (Stream<Path> aars = Files.list(Paths.get(args[0]))) {
            // Sorting fixes the order in which names first reach id, so the same AARs yield the
            // same ids each run.
            for (Path aar : (Iterable<Path>) aars.filter(p -> p.toString().endsWith(".aar")).sorted()::iterator) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry rTxt = zip.getEntry("R.txt");
                    if (rTxt == null) {
                        continue;
                    }
                    // Without a package attribute, find() fails and group(1) throws
                    // IllegalStateException, ending the run.
                    Matcher pkg = PACKAGE.matcher(read(zip, zip.getEntry("AndroidManifest.xml")));
                    pkg.find();
                    linesByPackage.computeIfAbsent(pkg.group(1), k -> new ArrayList<>())
                            .addAll(read(zip, rTxt).lines().filter(l -> !l.isBlank()).toList());
                }
            }
        }
        for (Map.Entry<String, List<String>> entry : linesByPackage.entrySet()) {
            Path file = Paths.get(args[1], entry.getKey().split("\\.")).resolve("R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, rClass(entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Works in two passes: the first loads every int[] array, and the second patches those arrays
     * through the styleable index lines, so line order in R.txt does not matter.
     */
    private static String rClass(String pkg, List<String> lines) {
        Map<String, Map<String, String>> fields = new TreeMap<>();
        Map<String, String[]> arrays = new HashMap<>();
        for (String line : lines) {
            // The limit of 4 keeps an array's whole "{ a, b }" text, spaces included, in parts[3].
            String[] parts = line.split(" ", 4);
            if (parts[0].equals("int[]")) {
                String values = parts[3].replaceAll("[{} ]", "");
                // "{ }" strips to an empty string, which split would turn into one empty element,
                // hence the zero-length array.
                arrays.put(parts[2], values.isEmpty() ? new String[0] : values.split(","));
            }
        }
        for (String line : lines) {
            String[] parts = line.split(" ", 4);
            String value = parts[3];
            if (parts[0].equals("int[]")) {
                continue;
            } else if (parts[1].equals("styleable")) {
                // Takes the longest matching array name: for Button_Small_color with arrays Button
                // and Button_Small, Button_Small wins. No match throws.
                String array = arrays.keySet().stream().filter(a -> parts[2].startsWith(a + "_"))
                        .max((a, b) -> a.length() - b.length()).orElseThrow();
                int index = Integer.parseInt(value);
                // Only zero slots are replaced, so framework attr ids stay. E.g. "int styleable
                // Button_textStyle 2" with Button[2] equal to 0 sets Button[2] to id(attr,
                // textStyle), while the field keeps the index 2.
                if (Integer.decode(arrays.get(array)[index]) == 0) {
                    arrays.get(array)[index] = hex(id("attr", parts[2].substring(array.length() + 1)));
                }
            } else {
                value = hex(id(parts[1], parts[2]));
            }
            fields.computeIfAbsent(parts[1], k -> new TreeMap<>()).put(parts[2], "int " + parts[2] + " = " + value);
        }
        arrays.forEach((name, values) -> fields.computeIfAbsent("styleable", k -> new TreeMap<>())
                .put(name, "int[] " + name + " = { " + String.join(", ", values) + " }"));
        StringBuilder java = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        fields.forEach((type, members) -> {
            java.append("    public static final class ").append(type).append(" {\n");
            members.values().forEach(m -> java.append("        public static final ").append(m).append(";\n"));
            java.append("    }\n");
        });
        return java.append("}\n").toString();
    }

    /**
     * Returns the cached id, or makes one from the type's index (counted from 1) and its count
     * (from 0). If attr is the first type seen, its first two names get 0x7f018000 and 0x7f018001,
     * and the next new type starts at 0x7f028000.
     */
    private static int id(String type, String name) {
        return ids.computeIfAbsent(type + "/" + name, k -> {
            int typeIndex = types.computeIfAbsent(type, t -> types.size() + 1);
            return 0x7f008000 + (typeIndex << 16) + counts.merge(type, 1, Integer::sum) - 1;
        });
    }

    private static String hex(int value) {
        return "0x" + Integer.toHexString(value);
    }

    private static String read(ZipFile zip, ZipEntry entry) throws IOException {
        try (InputStream in = zip.getInputStream(entry)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}

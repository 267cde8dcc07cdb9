// Stand-in for the game's launcher with Fabric's loader: loads the mods named in fabric.mod.json,
// joins a stand-in world and reads typed lines (see the README for the lines it takes). It renders
// one frame of the open screen, 960x540 GUI pixels, after each line.
package net.minecraft.client.main;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_11905;
import net.minecraft.class_11908;
import net.minecraft.class_11909;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_437;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.lwjgl.glfw.GLFW;

public class Main {
    public static final int WIDTH = 960;
    public static final int HEIGHT = 540;

    private static final Map<String, Integer> KEYS = Map.of(
            "ENTER", GLFW.GLFW_KEY_ENTER, "KP_ENTER", GLFW.GLFW_KEY_KP_ENTER,
            "BACKSPACE", GLFW.GLFW_KEY_BACKSPACE, "DELETE", GLFW.GLFW_KEY_DELETE,
            "LEFT", GLFW.GLFW_KEY_LEFT, "RIGHT", GLFW.GLFW_KEY_RIGHT,
            "ESCAPE", GLFW.GLFW_KEY_ESCAPE, "TAB", GLFW.GLFW_KEY_TAB);

    private final PrintStream out;
    private final class_310 client = new class_310(WIDTH, HEIGHT);
    private final CommandDispatcher<class_2168> serverCommands = new CommandDispatcher<>();
    private final CommandDispatcher<FabricClientCommandSource> clientCommands = new CommandDispatcher<>();
    private BufferedImage frame;
    private double mouseX;
    private double mouseY;

    /**
     * Reads typed lines from standard input until it ends or a line reads quit, unlike the game's
     * launcher, which parses option arguments and opens a window; here the arguments are only
     * extra client entrypoint class names.
     */
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        // As with Fabric API, the fabric-api.datagen property switches to data generation, but
        // nothing is written to disk here: each entrypoint's packs are only counted and printed.
        if (System.getProperty("fabric-api.datagen") != null) {
            dataGen(System.out);
            return;
        }
        Main game = new Main(System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            game.run(line);
        }
    }

    /** Loads the mods, then the further client entrypoints given, and joins the world. */
    public Main(PrintStream out, String... clientEntrypoints) {
        this.out = out;
        for (String name : entrypoints("main")) {
            out.println("[loader] main " + name);
            this.<ModInitializer>create(name).onInitialize();
        }
        List<String> clients = new ArrayList<>(entrypoints("client"));
        clients.addAll(Arrays.asList(clientEntrypoints));
        for (String name : clients) {
            out.println("[loader] client " + name);
            this.<ClientModInitializer>create(name).onInitializeClient();
        }
        client.field_1724 = new class_746(out::println);
        client.field_1687 = new class_638();
        class_7157 registryAccess = new class_7157() { };
        CommandRegistrationCallback.EVENT.listeners()
                .forEach(l -> l.register(serverCommands, registryAccess, class_2170.class_5364.INTEGRATED));
        ClientCommandRegistrationCallback.EVENT.listeners().forEach(l -> l.register(clientCommands, registryAccess));
        render();
    }

    /** Runs the `fabric-datagen` entrypoints and prints what each created. */
    public static void dataGen(PrintStream out) {
        for (String name : entrypoints("fabric-datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            Main.<DataGeneratorEntrypoint>create(name).onInitializeDataGenerator(generator);
            out.println("[datagen] " + name + " created " + generator.packs().size() + " pack(s)");
        }
    }

    /** The entrypoints of one kind in every fabric.mod.json on the class path. */
    public static List<String> entrypoints(String kind) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(Main.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entrypoints = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entrypoints != null && entrypoints.has(kind)) {
                        // Only plain string entries are read, each naming a class that create
                        // builds with its no-argument constructor; Fabric's loader also takes
                        // objects with value and adapter fields and Class::member references,
                        // which this stub does not handle.
                        entrypoints.getAsJsonArray(kind).forEach(e -> names.add(e.getAsString()));
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read fabric.mod.json", e);
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(String name) {
        try {
            return (T) Class.forName(name).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create entrypoint " + name, e);
        }
    }

    /** Runs one typed line, then the client's queued tasks, then renders a frame. */
    public void run(String line) {
        class_437 before = client.screen();
        String[] words = line.trim().split("\\s+");
        String rest = line.replaceFirst("^\\s*\\S+\\s?", "");
        try {
            if (words[0].startsWith("/")) {
                command(line.trim().substring(1));
            } else {
                input(words, rest);
            }
        } catch (RuntimeException | IOException | InterruptedException e) {
            out.println("[error] " + e);
        }
        client.runTasks();
        if (client.screen() != before) {
            out.println(client.screen() == null ? "[screen] closed"
                    : "[screen] " + client.screen().getClass().getSimpleName() + " \"" + client.screen().title() + "\"");
        }
        render();
    }

    private void command(String command) {
        try {
            clientCommands.execute(command, this::chat);
            return;
        } catch (CommandSyntaxException unknownOnClient) {
            // As Fabric does, a command the client does not know goes to the server.
        }
        try {
            serverCommands.execute(command, new class_2168(this::chat));
        } catch (CommandSyntaxException e) {
            chat(class_2561.method_43470(e.getMessage()));
        }
    }

    private void chat(class_2561 message) {
        out.println("[chat] " + message.getString());
    }

    private void input(String[] words, String rest) throws IOException, InterruptedException {
        class_437 screen = client.screen();
        if (screen == null && List.of("type", "key", "click", "press", "drag", "release", "scroll").contains(words[0])) {
            out.println("[error] no screen is open");
            return;
        }
        switch (words[0]) {
            case "" -> { }
            case "send" -> send(words);
            case "wait" -> Thread.sleep(Long.parseLong(words[1]));
            case "clipboard" -> client.field_1774.setClipboard(rest);
            case "screenshot" -> {
                ImageIO.write(frame, "png", new File(words[1]));
                out.println("[screenshot] " + words[1]);
            }
            case "widgets" -> {
                for (class_339 w : screen == null ? List.<class_339>of() : screen.children()) {
                    out.printf("[widget] %s %d,%d %dx%d \"%s\"%s%n", w.getClass().getSimpleName(), w.method_46426(),
                            w.method_46427(), w.method_25368(), w.method_25364(), w.method_25369().getString(),
                            w.method_25370() ? " focused" : "");
                }
            }
            case "type" -> rest.codePoints().forEach(c -> screen.method_25400(new class_11905(c, 0)));
            case "key" -> {
                String name = words[1].toUpperCase();
                int code = KEYS.getOrDefault(name, name.length() == 1 ? (int) name.charAt(0) : GLFW.GLFW_KEY_UNKNOWN);
                int modifiers = words.length > 2 && words[2].equals("ctrl") ? GLFW.GLFW_MOD_CONTROL : 0;
                screen.method_25404(new class_11908(code, 0, modifiers));
            }
            default -> pointer(screen, words);
        }
    }

    private void pointer(class_437 screen, String[] words) {
        double x = Double.parseDouble(words[1]);
        double y = Double.parseDouble(words[2]);
        double deltaX = x - mouseX;
        double deltaY = y - mouseY;
        mouseX = x;
        mouseY = y;
        // Unlike the game, which reports the button actually used, every pointer line becomes a
        // left-button event, so the screen's drag and release paths, which need button 0, always
        // apply.
        class_11909 click = new class_11909(x, y, 0);
        switch (words[0]) {
            case "click" -> {
                screen.method_25402(click, false);
                screen.method_25406(click);
            }
            case "press" -> screen.method_25402(click, false);
            case "drag" -> screen.method_25403(click, deltaX, deltaY);
            case "release" -> screen.method_25406(click);
            case "scroll" -> screen.method_25401(x, y, 0, Double.parseDouble(words[3]));
            default -> out.println("[error] unknown line: " + String.join(" ", words));
        }
    }

    /** The server sends a play payload: the strings are written, decoded and received. */
    private void send(String[] words) {
        class_9139<? super class_9129, ? extends class_8710> codec = PayloadTypeRegistry.playS2C().codec(words[1]);
        if (codec == null) {
            out.println("[error] no payload type " + words[1]);
            return;
        }
        class_9129 buf = new class_9129();
        for (int i = 2; i < words.length; i++) {
            buf.method_10814(words[i]);
        }
        if (!ClientPlayNetworking.receive(codec.decode(buf), () -> client)) {
            out.println("[error] no receiver for " + words[1]);
        }
    }

    private void render() {
        // A fresh image is drawn only at startup and after each line, unlike the game, which
        // redraws every frame; screenshot saves the latest of these.
        frame = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        class_332 context = new class_332(frame);
        context.method_25294(0, 0, WIDTH, HEIGHT, 0xFF000000);
        if (client.screen() != null) {
            client.screen().method_25394(context, (int) mouseX, (int) mouseY, 0f);
        }
    }

    public BufferedImage frame() {
        return frame;
    }

    public class_310 client() {
        return client;
    }
}

// Moves the classes of a jar built on the old Android support library onto androidx (as Android's Jetifier does),
// rewriting the jar in place. Run by tools/res.sh for AARs whose classes name android/support (caldroid):
//   java --add-exports java.base/jdk.internal.org.objectweb.asm=ALL-UNNAMED \
//        --add-exports java.base/jdk.internal.org.objectweb.asm.commons=ALL-UNNAMED tools/Jetify.java classes.jar
import jdk.internal.org.objectweb.asm.ClassReader;
import jdk.internal.org.objectweb.asm.ClassVisitor;
import jdk.internal.org.objectweb.asm.ClassWriter;
import jdk.internal.org.objectweb.asm.MethodVisitor;
import jdk.internal.org.objectweb.asm.Opcodes;
import jdk.internal.org.objectweb.asm.commons.ClassRemapper;
import jdk.internal.org.objectweb.asm.commons.Remapper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Class files are rewritten by ASM in the order reader, ClassRemapper driven by MOVES,
 * plainDetach, writer, while every other entry is copied unchanged into a temporary jar next to
 * the input. That temporary jar replaces the input only after all entries are written, so a
 * failure leaves the original jar as it was.
 */
public class Jetify {
    /** Support-library class or package prefixes and their androidx places; the first match wins. */
    static final Map<String, String> MOVES = new LinkedHashMap<>();

    static {
        // Order matters: the remapper stops at the first key that prefixes a name, so each
        // specific class key has to be put before a package key that also prefixes it.
        MOVES.put("android/support/annotation/", "androidx/annotation/");
        // Keys are prefixes, so nested classes follow their outer class:
        // android/support/v4/app/Fragment$SavedState becomes
        // androidx/fragment/app/Fragment$SavedState. Fragment, which also prefixes the other names
        // here, comes last, though all of them land in the same package either way.
        for (String c : new String[]{"DialogFragment", "ListFragment", "FragmentActivity", "FragmentManager",
                "FragmentTransaction", "FragmentPagerAdapter", "FragmentStatePagerAdapter", "Fragment"}) {
            MOVES.put("android/support/v4/app/" + c, "androidx/fragment/app/" + c);
        }
        // Catch-all for the rest of v4/app, e.g. android/support/v4/app/NotificationCompat goes to
        // androidx/core/app/NotificationCompat.
        MOVES.put("android/support/v4/app/", "androidx/core/app/");
        // These two go to their own package, so they have to come before the v4/view catch-all,
        // which would send them to androidx/core/view.
        MOVES.put("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager");
        MOVES.put("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter");
        MOVES.put("android/support/v4/view/", "androidx/core/view/");
        MOVES.put("android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper");
        MOVES.put("android/support/v4/widget/CursorAdapter", "androidx/cursoradapter/widget/CursorAdapter");
        MOVES.put("android/support/v4/widget/SimpleCursorAdapter", "androidx/cursoradapter/widget/SimpleCursorAdapter");
        MOVES.put("android/support/v4/content/", "androidx/core/content/");
        MOVES.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
    }

    /**
     * Caldroid's onDetach sets Fragment.mChildFragmentManager to null by reflection (a support-library workaround);
     * androidx's Fragment uses that manager right after onDetach, so a closed calendar dialog would throw. The
     * moved onDetach only calls its super.
     */
    static ClassVisitor plainDetach(ClassVisitor next) {
        return new ClassVisitor(Opcodes.ASM8, next) {
            String name;

            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                // Remembers the class name for visitMethod, which receives only the method's own
                // name. ClassRemapper has already mapped it, and visit always comes before any
                // visitMethod.
                this.name = name;
                super.visit(version, access, name, signature, superName, interfaces);
            }

            @Override
            public MethodVisitor visitMethod(int access, String method, String desc, String signature, String[] exceptions) {
                // The method is first declared on the writer with its original flags and
                // descriptor. For CaldroidFragment.onDetach a new body is written into it, and
                // returning null keeps the reader from passing on the old instructions.
                MethodVisitor mv = super.visitMethod(access, method, desc, signature, exceptions);
                if (!name.equals("com/roomorama/caldroid/CaldroidFragment") || !method.equals("onDetach")) return mv;
                mv.visitCode();
                mv.visitVarInsn(Opcodes.ALOAD, 0);
                // The superclass carries its androidx name because names are remapped before they
                // reach this visitor.
                mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "androidx/fragment/app/DialogFragment", "onDetach", "()V", false);
                mv.visitInsn(Opcodes.RETURN);
                // The stack and the locals each hold only this. The writer computes nothing (flags
                // 0), so the sizes are given by hand, and this straight-line body needs no stack
                // map frames.
                mv.visitMaxs(1, 1);
                mv.visitEnd();
                return null;
            }
        };
    }

    public static void main(String[] args) throws Exception {
        Path jar = Path.of(args[0]).toAbsolutePath();
        // Made in the jar's own directory, so the final move stays within one file system.
        Path out = Files.createTempFile(jar.getParent(), "jetified", ".jar");
        // Only the first matching key applies. For example,
        // android/support/v4/view/ViewPager$LayoutParams matches the ViewPager key and becomes
        // androidx/viewpager/widget/ViewPager$LayoutParams. Names with no matching key stay as
        // they are, and ClassRemapper also passes descriptors and signatures through this map.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                for (Map.Entry<String, String> move : MOVES.entrySet()) {
                    if (internalName.startsWith(move.getKey())) {
                        return move.getValue() + internalName.substring(move.getKey().length());
                    }
                }
                return internalName;
            }
        };
        try (ZipFile in = new ZipFile(jar.toFile()); ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = e.nextElement();
                byte[] bytes;
                try (InputStream is = in.getInputStream(entry)) {
                    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                    is.transferTo(buffer);
                    bytes = buffer.toByteArray();
                }
                if (entry.getName().endsWith(".class")) {
                    ClassReader reader = new ClassReader(bytes);
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(plainDetach(writer), remapper), 0);
                    bytes = writer.toByteArray();
                }
                // A fresh entry carries only the name, so the original entry's time and extra
                // fields are not copied.
                zip.putNextEntry(new ZipEntry(entry.getName()));
                zip.write(bytes);
                zip.closeEntry();
            }
        }
        // Both zip files are closed by this point. If anything threw earlier, the temporary file
        // is left behind and the input is not replaced.
        Files.move(out, jar, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }
}

# Build step run by Maven in generate-sources: unpacks the AARs in target/aars,
# puts their classes in target/classes, builds R and target/resources.ap_ with aapt,
# and writes the file through which Robolectric finds the app's resources.
import glob, os, shutil, subprocess, zipfile

MANIFEST = 'src/main/AndroidManifest.xml'
PACKAGE = 'com.p2server.phx5.lite'
# The old support library is here for its classes only (Glide 3). It is unpacked first, so that
# the few classes it shares with androidx come from androidx; its resources are left out, as they
# define the same attributes as androidx.core's, which aapt rejects.
OLD = ('com.android.support.', 'android.arch.')

res = ['src/main/res']
os.makedirs('target/classes', exist_ok=True)
for aar in sorted(glob.glob('target/aars/*.aar'), key=lambda a: not os.path.basename(a).startswith(OLD)):
    name = os.path.basename(aar)[:-4]
    d = 'target/aar/' + name
    shutil.rmtree(d, ignore_errors=True)
    zipfile.ZipFile(aar).extractall(d)
    for jar in glob.glob(d + '/classes.jar') + glob.glob(d + '/libs/*.jar'):
        z = zipfile.ZipFile(jar)
        z.extractall('target/classes', [n for n in z.namelist() if n != 'META-INF/MANIFEST.MF'])
    if os.path.isdir(d + '/res') and not name.startswith(OLD):
        res.append(d + '/res')

os.makedirs('target/generated-sources/r', exist_ok=True)
cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', MANIFEST]
for r in res:
    cmd += ['-S', r]
cmd += ['--extra-packages', 'androidx.recyclerview:androidx.core:androidx.fragment',
        '-I', '/usr/share/android-framework-res/framework-res.apk',
        '-J', 'target/generated-sources/r', '-F', 'target/resources.ap_']
subprocess.run(cmd, check=True)

os.makedirs('target/test-classes/com/android/tools', exist_ok=True)
with open('target/test-classes/com/android/tools/test_config.properties', 'w') as f:
    f.write('android_resource_apk=%s\n' % os.path.abspath('target/resources.ap_'))
    f.write('android_merged_manifest=%s\n' % os.path.abspath(MANIFEST))
    f.write('android_custom_package=%s\n' % PACKAGE)
